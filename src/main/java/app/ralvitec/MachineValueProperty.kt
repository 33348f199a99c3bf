/*
 * Index syntax, MachineValueProperty[state], returns an AutoOffAfterState's machineValue.
 */
package app.ralvitec

object MachineValueProperty{
    operator fun get(state: AutoOffAfterState) = state.machineValue
}
