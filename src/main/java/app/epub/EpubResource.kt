package app.epub

import nl.siegmann.epublib.domain.Resource
import nl.siegmann.epublib.domain.TOCReference

/**
 * A page of the manual, or a table-of-contents entry pointing at one: its title and the href of
 * its document, relative to the book's package directory.
 */
data class EpubResource(val title: String, val href: String?) {
    /**
     * A missing title becomes an empty string, while a missing href stays null.
     */
    companion object {
        /**
         * Nested entries follow their parent depth first.
         */
        @JvmStatic
        fun fromResource(resource: Resource) = EpubResource(resource.title.orEmpty(), resource.href)

        /** The entry, then its sub-entries, in reading order. */
        @JvmStatic
        fun fromTocReference(reference: TOCReference): List<EpubResource> =
            listOf(EpubResource(reference.title.orEmpty(), reference.resource?.href)) +
                reference.children.flatMap { fromTocReference(it) }
    }
}
