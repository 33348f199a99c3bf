package app.manual.viewer

import databinding.ManualBinding
import kotlin.jvm.internal.PropertyReference1Impl

class TableOfContentsProperty(owner: Class<*>, name: String, signature: String) : PropertyReference1Impl(
    owner,
    name,
    signature,
    0
) {
    /**
     * Reads the RecyclerView from the binding. The receiver must be a ManualBinding or the cast
     * throws.
     */
    override fun get(receiver: Any) = (receiver as ManualBinding).tableOfContents

    companion object {
        @JvmField
        val tableOfContentsProperty = TableOfContentsProperty(
            ManualBinding::class.java,
            "tableOfContents",
            "getTableOfContents()Landroidx/recyclerview/widget/RecyclerView;"
        )
    }
}
