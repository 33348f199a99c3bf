/*
 * Wraps ItemDashboardBinding.inflate as a three-argument function object, which the dashboard
 * adapter passes when it creates the view holders for plain rows.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.ItemDashboardBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class DashboardItemInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReferenceImpl(
        arity,
        owner,
        name,
        signature,
        flags
    ), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    companion object {
        @JvmField
        val INSTANCE = DashboardItemInflater(
            3,
            ItemDashboardBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/miritra/melitta/connect/databinding/ItemDashboardBinding;",
            0
        )
    }

    /**
     * The inflater, parent and attach flag are passed through unchanged, and the new binding is
     * returned; INSTANCE describes this same three-argument inflate method.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ItemDashboardBinding {
        return ItemDashboardBinding.inflate(p0, p1, p2)
    }
}
