package app.machine

import app.coffeemachine.data.MachineType

/**
 * Puts the machine type of the setup's connect in front of the two values zipped with it: the
 * machine selection and the setup-completed flag (DisconnectFlow's last step takes the triple).
 */
class MachineTypeTripleFunction(
    @JvmField val kind: Int,
    private val machineType: MachineType?,
) : (Any?, Any?) -> Any? {
    /**
     * The machine type is fixed when the function is made; only the two zipped values differ
     * between calls.
     */
    override fun invoke(first: Any?, second: Any?): Any? = Triple(machineType, first, second)
}
