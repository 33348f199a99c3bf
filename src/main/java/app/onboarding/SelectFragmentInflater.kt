/*
 * Inflates a FragmentSelectBinding through its generated inflate method, in the three-argument
 * function shape that SelectCountryFragment's base class takes.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentSelectBinding

object SelectFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelectBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSelectBinding {
        return FragmentSelectBinding.inflate(inflater, parent, attachToParent)
    }
}
