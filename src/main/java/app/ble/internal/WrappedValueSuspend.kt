/*
 * Unwraps each ValueWrapper and passes its value to the action.
 */
package app.ble.internal

class WrappedValueSuspend(private val action: suspend (Any?) -> Unit) : suspend (ValueWrapper) -> Unit {
    override suspend operator fun invoke(state: ValueWrapper) {
        action(state.value)
    }
}
