/*
 * Reads the current manual from the synced settings store and turns its file path into a
 * downloaded, unpacked EPUB. EMPTY_MANUAL stands for no manual: observeManuals drops it, while
 * observeManualIds still emits its id. The download directory is created on construction and
 * emptied by clearDownloads, which also runs on reset.
 */
package app.manual.viewer

import app.bluetooth.setup.ConnectionListener
import app.melitta.sync.HttpClientHolder
import de.miritra.melitta.connect.manual.Manual
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import javax.inject.Inject
import model.SyncSettings

class ManualRepository @Inject constructor(
    val modelRepository: SyncSettings,
    val downloadUtils: HttpClientHolder,
    val unzipUtils: BookSerializer,
    val directory: File
) : ManualSource, ConnectionListener {
    init {
        directory.mkdir()
    }

    fun observeManuals(): Observable<Manual> =
        modelRepository.observe(Manual::class, EMPTY_MANUAL)
            .filter { manual -> manual.id != EMPTY_MANUAL.id}

    fun observeManualIds(): Observable<UUID> =
        modelRepository.observe(Manual::class, EMPTY_MANUAL)
            .map(Manual::id)

    // Downloads the EPUB of the current manual and unpacks it into the manual directory.
    override fun observeManualFile(): Observable<File> =
        modelRepository.observe(Manual::class, EMPTY_MANUAL)
            .filter { manual -> !manual.file.isNullOrEmpty() }
            .switchMapSingle { manual ->
                val fileName = manual.id.toString() + ".epub"
                // switchMapSingle drops an unfinished download when a newer manual arrives; the
                // file is named after the manual id plus .epub. After unpacking, the archive
                // itself is emitted, and the fragment uses its folder as the book directory.
                val fileUrl = app.network.Hosts.manuals + manual.file
                downloadUtils.download(directory, fileName, fileUrl)
            }
            .flatMapSingle { archive ->
                unzipUtils.unzip(archive, directory).toSingleDefault(archive)
            }

    override fun clearDownloads(): Completable =
        Completable.fromAction {
            deleteRecursively(directory)
        }.subscribeOn(Schedulers.io())

    override fun onReset(): Completable = clearDownloads()

    companion object {
        val EMPTY_MANUAL = Manual(UUID.fromString("8e0019a9-9641-4694-a2e3-ba53113277ea"), "", "", null, null, null)

        // Deletes files at every depth but leaves all directories, including the root, in place.
        private fun deleteRecursively(f: File) {
            f.listFiles()?.forEach { if (it.isDirectory) deleteRecursively(it) else it.delete() }
        }
    }
}
