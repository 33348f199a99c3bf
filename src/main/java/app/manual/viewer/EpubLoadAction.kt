/*
 * Handles three kinds of callback value, chosen by flag. With flag 0, or any value other than 1,
 * the value is a page index that moves the manual's vertical pager, and flag 0 also closes the
 * drawer. With flag 1, it reacts to the ePub load state in ManualState. On success it reads every
 * non-directory zip entry into resources, finds the package document through the container file,
 * and parses it and the NCX table of contents into an EpubBook. It then gives the table of
 * contents to the adapter, and the collected resources and the file's directory to the fragment,
 * before reloading the pager.
 */
package app.manual.viewer

import epub.EpubBook
import epub.EpubIdentifier
import epub.EpubMediaType
import epub.EpubNavigation
import epub.EpubPageRef
import epub.EpubResource
import epub.EpubResourceMap
import epub.EpubSpine
import epub.EpubSpineItem
import epubparse.EpubLoader
import epubparse.NcxParser
import epubparse.PackageParser
import mediatypes.MediaTypes
import org.w3c.dom.Element
import strings.StringChecks
import util.Checks
import app.ble.internal.AsyncSuccess
import app.ble.internal.ComponentStateLoading
import xml.XmlDocuments
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipInputStream

class EpubLoadAction(
    val owner: ManualFragment,
    val flag: Int
) : (Any?) -> Unit {
    /**
     * flag is fixed at construction and picks the branch. The value's runtime type must match that
     * branch (Int for the pager branches, ManualState for flag 1), or the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Unit =
        if (flag == 0) (value as Int).run {
            owner.binding.pager.currentItem = this
            owner.binding.drawer.closeDrawers()
        } else if (flag != 1) (value as Int).run {
            owner.binding.pager.currentItem = this
        } else (value as ManualState).ePub.run {
            if (this is AsyncSuccess) {
                // book is loaded, we dont need the loading dialog anymore
                owner.loadingDialog.dismiss()

                val inputFile = this.value as File
                // The stream is not closed in this block; after it ends, the only reference kept
                // to it is owner.stream.
                FileInputStream(inputFile).run {
                    owner.stream = this
                    val zipStream = ZipInputStream(this)
                    val book = EpubBook()
                    book.resources = EpubResourceMap()
                    // these collections are created and dropped; only the book fields set below are kept
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    HashMap<Any, Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    val identifiers = ArrayList<EpubIdentifier>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    // A fresh random UUID is generated on every load, so loading the same file
                    // twice gives two different identifiers.
                    val uuid = UUID.randomUUID().toString()
                    identifiers.add(EpubIdentifier("UUID", uuid))
                    book.spine = EpubSpine()
                    book.tableOfContents = EpubNavigation(ArrayList<Any>())
                    // The guide starts with no entries and index -1. Its entries are read again
                    // near the end to add their resources to the fragment's list.
                    val guide = EpubResourceMap(1)
                    guide.entries = ArrayList<EpubPageRef>()
                    guide.index = -1
                    book.guide = guide
                    val zipResources = EpubResourceMap()

                    // Entries are read in order until nextEntry returns null. Directories are
                    // skipped without reading any bytes.
                    while (true) {
                        val nextEntry = zipStream.nextEntry ?: break
                        if (nextEntry.isDirectory) {
                            continue
                        }
                        val name = nextEntry.name
                        // Reads the bytes of the current entry only. This must happen before the
                        // next nextEntry call, which moves the stream on.
                        val data = Checks.readBytes(zipStream)
                        // first media type with a file extension that ends the entry name
                        var mediaType: EpubMediaType? = null
                        // Types are checked in MediaTypes.ALL order, so if two types share an
                        // extension, the earlier one wins. An empty extension matches any name.
                        // Otherwise both sides are lowercased in the default locale. For an
                        // extension of length 5 and name ch1.XHTML, the last five characters,
                        // XHTML, are compared. If nothing matches, mediaType stays null.
                        typeSearch@ for (type in MediaTypes.ALL) {
                            for (extension in type.extensions) {
                                val suffix = extension as String
                                if (StringChecks.isEmpty(suffix) ||
                                    (!StringChecks.isEmpty(name) && suffix.length <= name.length &&
                                        name.substring(name.length - suffix.length).lowercase(Locale.getDefault())
                                            .endsWith(suffix.lowercase(Locale.getDefault())))
                                ) {
                                    mediaType = type
                                    break@typeSearch
                                }
                            }
                        }
                        // The resource has no id yet. Its href is the full path inside the zip,
                        // and its data is the raw entry bytes.
                        val resource = EpubResource()
                        resource.id = null
                        resource.href = name
                        resource.mediaType = mediaType
                        resource.encoding = "UTF-8"
                        resource.data = data
                        if (mediaType === MediaTypes.TEXT) {
                            resource.encoding = "UTF-8"
                        }
                        zipResources.add(resource)
                    }

                    // Removing from this map changes zipResources itself, which is later passed to
                    // PackageParser. The mimetype, container and package files are therefore not
                    // in that collection when it is parsed.
                    @Suppress("UNCHECKED_CAST")
                    val resourceMap = zipResources.entries as HashMap<String, EpubResource>
                    resourceMap.remove("mimetype")
                    val container = resourceMap.remove("META-INF/container.xml")
                    val readerLog = EpubLoader.LOG
                    // This default is used when there is no container file, when reading it
                    // throws, or when its full-path attribute is blank.
                    var packagePath = "OEBPS/content.opf"
                    if (container != null) {
                        // Uses the first rootfile inside the first rootfiles element. If either is
                        // missing, item(0) is null and the cast throws; that is caught, and the
                        // default path is used.
                        val attribute = try {
                            ((XmlDocuments.toDocument(container).documentElement
                                .getElementsByTagName("rootfiles").item(0) as Element)
                                .getElementsByTagName("rootfile").item(0) as Element).getAttribute("full-path")
                        } catch (e: Exception) {
                            readerLog.logError(e.message, e)
                            "OEBPS/content.opf"
                        }
                        if (!StringChecks.isBlank(attribute)) {
                            packagePath = attribute
                        }
                    }
                    // packageResource is null if no entry has that path. Any exception from
                    // PackageParser.read is only logged, and loading goes on with whatever the
                    // book holds so far.
                    val packageResource = resourceMap.remove(packagePath)
                    try {
                        PackageParser.read(packageResource, book, zipResources)
                    } catch (e: Exception) {
                        readerLog.logError(e.message, e)
                    }

                    val ncxLog = NcxParser.LOG
                    // The spine's toc resource is whatever PackageParser set. Without one, the
                    // empty navigation created earlier stays in place.
                    val tocResource = book.spine.tocResource
                    if (tocResource == null) {
                        ncxLog.logMessage("Book does not contain a table of contents file")
                    } else {
                        try {
                            // Finds navMap in the NCX namespace and turns its child nodes into nav
                            // points. If this throws, the error is logged and the empty table of
                            // contents is kept.
                            val navPoints = NcxParser.readNavPoints(
                                Checks.firstElementByTagNameNS(
                                    XmlDocuments.toDocument(tocResource).documentElement,
                                    "http://www.daisy.org/z3986/2005/ncx/",
                                    "navMap"
                                ).childNodes,
                                book
                            )
                            book.tableOfContents = EpubNavigation(navPoints)
                        } catch (e: Exception) {
                            ncxLog.logError(e.message, e)
                        }
                    }

                    // set the table of contents
                    (owner.adapter as TableOfContentsAdapter)
                        .submitList(book.tableOfContents.references)

                    // map spine items
                    val map = emptyMap<String, EpubResource>().toMutableMap()
                    // toMutableMap returns a LinkedHashMap, so owner.resources follows
                    // first-insertion order: the first resource, then spine items,
                    // table-of-contents resources, then guide resources.
                    EpubBook.addToMap(book.firstResource(), map)
                    @Suppress("UNCHECKED_CAST")
                    (book.spine.items as List<EpubSpineItem>).forEach {
                        EpubBook.addToMap(it.resource, map)
                    }
                    // table of contents
                    val toc = book.tableOfContents
                    val visited = HashSet<Any?>()
                    val tocResources = ArrayList<EpubResource>()
                    EpubNavigation.collectResources(visited, tocResources, toc.references)
                    tocResources.forEach {
                        EpubBook.addToMap(it, map)
                    }
                    // guide references
                    @Suppress("UNCHECKED_CAST")
                    (book.guide.entries as ArrayList<EpubPageRef>).forEach {
                        EpubBook.addToMap(it.resource, map)
                    }

                    // map.values is copied into a new list.
                    owner.resources = ArrayList(map.values)
                    // The !! throws NullPointerException if the file has no parent directory.
                    owner.directory = "${inputFile.parent!!}/"
                }

                // Runs only after resources and directory are set. The initial page and scroll are
                // cleared afterwards, so a later success reloads with null values instead of
                // reapplying them.
                owner.reloadPager(owner.initialPage, owner.initialScroll)

                owner.initialPage = null
                owner.initialScroll = null
            } else if (this is ComponentStateLoading) {
                // Dismissed again by the success branch above.
                owner.loadingDialog.show()
            }
        }
}
