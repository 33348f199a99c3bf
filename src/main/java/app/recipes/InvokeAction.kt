/*
 * Adapts a no-argument Kotlin function to an RxJava Action, and every kind value runs it the same
 * way.
 */
package app.recipes

import io.reactivex.functions.Action

class InvokeAction(val action: () -> Unit, val kind: Int) : Action {
    @SuppressWarnings("RedundantVisibilityModifier")
    public override fun run() {
        when(kind) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
