package app.manual.viewer

import io.reactivex.Completable
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks a downloaded manual (an EPUB, i.e. a zip archive) into a directory.
 */
class BookSerializer {

    /** Writes every entry of [archive] below [directory], keeping the entries' paths. */
    fun unzip(archive: File, directory: File): Completable = Completable.fromAction {
        // Canonical paths resolve ".." and links, so the check below compares the real locations.
        val base = directory.canonicalFile
        ZipInputStream(archive.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(directory, entry.name).canonicalFile
                // An entry whose name leads outside directory, such as "../x", fails the whole
                // unzip. An entry naming the directory itself is let through.
                if (target != base && !target.path.startsWith(base.path + File.separator)) {
                    throw IOException("Entry outside target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // An entry may come without a directory entry for its parent.
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
