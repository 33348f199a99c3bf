/*
 * Inflates the manual fragment layout and builds its view binding. It acts as the function
 * reference used wherever a (LayoutInflater, ViewGroup?, Boolean) binding inflater is needed. The
 * view is inflated unattached and added to the parent only when the third argument is true. The
 * pager and the table-of-contents RecyclerView are then looked up, and a missing one throws.
 * bindingInflater is the one shared instance.
 */
package app.manual.viewer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import de.miritra.melitta.connect.databinding.FragmentManualBinding
import fr.castorflex.android.verticalviewpager.VerticalViewPager
import kotlin.jvm.internal.FunctionReferenceImpl

class ManualBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentManualBinding {
    override fun invoke(
        receiver: LayoutInflater,
        receiver2: ViewGroup?,
        receiver3: Boolean
    ): FragmentManualBinding {
        // Inflating with attachToRoot false returns the layout's own root. When receiver3 is true,
        // receiver2 must be non-null or the !! throws.
        val inflated = receiver.inflate(2131492937, receiver2, false)
        if (receiver3) {
            receiver2!!.addView(inflated)
        }
        // The root must be a DrawerLayout, or the cast throws. The same view fills both the root
        // and drawer fields of the binding.
        val rootView = inflated as DrawerLayout
        // id of the view looked up last, named in the error below
        var missingId = 2131296738
        val pager = ViewBindings.findChildViewById<VerticalViewPager>(inflated, 2131296738)
        if (pager != null) {
            missingId = 2131296869
            val tableOfContents = ViewBindings.findChildViewById<RecyclerView>(inflated, 2131296869)
            if (tableOfContents != null) {
                return FragmentManualBinding(rootView, rootView, pager, tableOfContents)
            }
        }
        // Names the pager's id when the pager is missing, and the RecyclerView's id when only that
        // view is missing.
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val bindingInflater = ManualBindingFactory(
            3,
            FragmentManualBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/miritra/melitta/connect/databinding/FragmentManualBinding;",
            0
        )
    }
}
