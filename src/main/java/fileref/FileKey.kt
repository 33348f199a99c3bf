package fileref

import java.io.File

/**
 * Wraps a [File]; two keys are equal when their files are equal.
 */
class FileKey(val file: File) {
    override fun equals(other: Any?): Boolean = other is FileKey && file == other.file

    /**
     * The hash agrees with equals, so keys work in hash sets and maps.
     */
    override fun hashCode(): Int = file.hashCode()
}
