/*
 * Routes a ConnectState change to the activity by kind: 0 redraws, 1 reports connect, and any
 * other value reports connected.
 */
package app.camera

class ViewEventHandler(val view: BaseActivity<*>, val kind: Int) : (ConnectState) -> Unit {
    override fun invoke(state: ConnectState) {
        when (kind) {
            0 -> view.postInvalidate()
            1 -> view.connectChanged(state)
            else -> view.connectedChanged(state)
        }
    }
}
