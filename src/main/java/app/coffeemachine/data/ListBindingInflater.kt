/*
 * Wraps FragmentListBinding.inflate as a three-argument function object that also carries
 * reflection metadata: the owner class, the name and the JVM signature. Any caller needing a
 * (LayoutInflater, ViewGroup?, Boolean) inflater can share INSTANCE.
 */
package app.coffeemachine.data

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentListBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class ListBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {
    /**
     * The arguments are cast without checks, so a wrong type throws ClassCastException, and p3
     * must be a non-null Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        FragmentListBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup?, p3 as Boolean)

    companion object {

        @JvmField
        val INSTANCE = ListBindingInflater(
            3,
            FragmentListBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/miritra/melitta/connect/databinding/FragmentListBinding;",
            0
        )
    }
}
