/*
 * Shows a short toast of a string resource from a fragment.
 */
package ui

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Short toasts shown from a fragment. */
object Toasts {
    @JvmStatic
    fun show(fragment: Fragment, @StringRes text: Int) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
