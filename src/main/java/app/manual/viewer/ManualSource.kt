package app.manual.viewer

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

/**
 * The manual of the selected machine, downloaded and unpacked for the reader.
 */
interface ManualSource {
    fun observeManualFile(): Observable<File>

    fun clearDownloads(): Completable
}
