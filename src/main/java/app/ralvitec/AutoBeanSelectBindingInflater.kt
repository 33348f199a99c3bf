/*
 * Provides a function object that inflates the auto bean select layout into its
 * FragmentAutoBeanSelectBinding, acting as a reference to that binding's three-argument inflate.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentAutoBeanSelectBinding
import de.miritra.melitta.connect.R
import kotlin.jvm.internal.FunctionReferenceImpl

object AutoBeanSelectBindingInflater : FunctionReferenceImpl(
    3,
    FragmentAutoBeanSelectBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/miritra/melitta/connect/databinding/FragmentAutoBeanSelectBinding;",
    0,
), (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutoBeanSelectBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAutoBeanSelectBinding {
        // Always inflates unattached and adds the root by hand below, so attachToParent true with
        // a null parent throws at the !!.
        val root = inflater.inflate(R.layout.fragment_auto_bean_select, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        return FragmentAutoBeanSelectBinding.bind(root)
    }
}
