/*
 * Property reference that reads the items RecyclerView from a FragmentSelectBinding;
 * SelectCountryFragment uses it to find its list.
 */
package app.onboarding

import de.miritra.melitta.connect.databinding.FragmentSelectBinding
import kotlin.jvm.internal.PropertyReference1Impl

object ItemsProperty : PropertyReference1Impl(FragmentSelectBinding::class, "items", "getItems()Landroidx/recyclerview/widget/RecyclerView;") {
    override fun get(receiver: Any?): Any = ((receiver as FragmentSelectBinding).items)
}
