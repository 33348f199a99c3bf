/*
 * Inflates the auto-off-when layout into its view binding, in the three-argument form that binding
 * fragments expect.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentAutoOffWhenBinding

object AutoOffWhenBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutoOffWhenBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentAutoOffWhenBinding {
        val view = inflater.inflate(R.layout.fragment_auto_off_when, container, false)
        // The root is added by hand, so container must be non-null whenever attachToRoot is true.
        if(attachToRoot) container!!.addView(view)
        return FragmentAutoOffWhenBinding.bind(view)
    }
}
