package app.ralvitec

/**
 * Indexing access to machineValue of AutoOffAfterState.
 */
object MachineValueProperty2{
    operator fun get(state: AutoOffAfterState) = state.machineValue
}
