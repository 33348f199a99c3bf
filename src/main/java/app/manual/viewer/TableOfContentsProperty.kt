package app.manual.viewer

import de.miritra.melitta.connect.databinding.FragmentManualBinding
import kotlin.jvm.internal.PropertyReference1Impl

class TableOfContentsProperty(owner: Class<*>, name: String, signature: String) : PropertyReference1Impl(
    owner,
    name,
    signature,
    0
) {
    /**
     * Reads the RecyclerView from the binding. The receiver must be a FragmentManualBinding or the cast
     * throws.
     */
    override fun get(receiver: Any) = (receiver as FragmentManualBinding).tableOfContents

    companion object {
        @JvmField
        val tableOfContentsProperty = TableOfContentsProperty(
            FragmentManualBinding::class.java,
            "tableOfContents",
            "getTableOfContents()Landroidx/recyclerview/widget/RecyclerView;"
        )
    }
}
