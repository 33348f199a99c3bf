package app.coffeemachine.data

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * A property reference that reads the selected async value from CoffeeMachineState state.
 */
class SelectedPropertyRef(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as CoffeeMachineState).selected

    companion object {

        /**
         * The signature must match the getter, which returns an Async.
         */
        @JvmField
        val INSTANCE = SelectedPropertyRef(
            CoffeeMachineState::class.java,
            "selected",
            "getSelected()Lcom/airbnb/mvrx/Async;"
        )
    }
}
