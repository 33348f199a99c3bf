package app.melitta.sync

import app.coffeemachine.data.CoffeeMachineViewModel
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine

/**
 * A result handler bound to a view model; [kind] picks what it does with the result.
 * Kind 8: the confirmed machine [argument] is switched to, knowing whether Bluetooth is available.
 */
class StateSubscriber(
    private val owner: Any,
    private val kind: Int,
    private val argument: Any?,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            8 -> (owner as CoffeeMachineViewModel).switchMachine(argument as CoffeeMachine, result as Boolean)
        }
    }
}
