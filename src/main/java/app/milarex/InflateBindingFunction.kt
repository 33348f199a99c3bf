/*
 * Inflates a FragmentListBinding as a plain function object, passing the inflater, optional parent
 * and attach flag straight to the generated inflate.
 */
package app.milarex

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentListBinding

internal object InflateBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentListBinding {

    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentListBinding= FragmentListBinding.inflate(inflater, parent, attachToParent)
}
