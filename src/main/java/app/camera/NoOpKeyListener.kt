package app.camera

import android.view.KeyEvent
import android.view.View

/**
 * Handles no key, so every key event goes on to the view's own handling.
 */
class NoOpKeyListener : View.OnKeyListener {
    /**
     * Returning true instead would consume every key the view receives.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = false
}
