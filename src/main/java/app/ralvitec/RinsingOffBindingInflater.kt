/*
 * Inflates the rinsing-off layout and binds it. The view is attached to container by hand only
 * when attachToRoot is set, and that case requires a non-null container.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentRinsingOffBinding

object RinsingOffBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRinsingOffBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentRinsingOffBinding {
        val view = inflater.inflate(R.layout.fragment_rinsing_off, container, false)
        if(attachToRoot) container!!.addView(view)
        return FragmentRinsingOffBinding.bind(view)
    }
}
