/*
 * A property reference to FragmentListBinding.list that carries its owner, name and getter
 * signature. get casts the receiver, so any other receiver type throws ClassCastException.
 */
package app.coffeemachine.data

import de.miritra.melitta.connect.databinding.FragmentListBinding
import kotlin.jvm.internal.PropertyReference1Impl

class ListPropertyRef(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as FragmentListBinding).list

    companion object {

        @JvmField
        val INSTANCE = ListPropertyRef(
            FragmentListBinding::class.java,
            "list",
            "getList()Landroidx/recyclerview/widget/RecyclerView;"
        )
    }
}
