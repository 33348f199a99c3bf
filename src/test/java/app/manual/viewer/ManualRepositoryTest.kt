/*
 * Runs ManualRepository against a JDK HttpServer on a local free port that serves a small EPUB
 * zip. A settings object emits a fixed Manual, and a system property carries the server's base
 * URL. The test checks that the manual is saved as <id>.epub in the book directory, with its
 * entries unzipped beside it, and that onReset keeps the directory but leaves no file in it.
 */
package app.manual.viewer

import android.app.Application
import app.melitta.sync.HttpClientHolder
import com.sun.net.httpserver.HttpServer
import de.miritra.melitta.connect.manual.Manual
import io.reactivex.Observable
import model.SyncSettings
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualRepositoryTest {
    /**
     * Port 0 lets the system choose a free port, which is read back from server.address. A backlog
     * of 0 uses the default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    /**
     * Builds a zip holding two entries, with mimetype first as the EPUB format requires, followed
     * by one page.
     */
    private fun epub(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("mimetype"))
            zip.write("application/epub+zip".toByteArray())
            zip.putNextEntry(ZipEntry("OEBPS/page1.xhtml"))
            zip.write("<html/>".toByteArray())
        }
        return bytes.toByteArray()
    }

    @Test
    fun manualIsDownloadedUnzippedToFilesAndClearedOnReset() {
        val body = epub()
        // Answers with status 200 and the exact body length, then closes the body stream.
        server.createContext("/barista.epub") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("melitta.manuals.url", "http://127.0.0.1:${server.address.port}/")
        val manual = Manual(UUID.randomUUID(), "Barista", "barista.epub", null, null, null)
        // Every observe call returns the same manual, whatever type or default is asked for. The
        // unchecked cast holds only while the repository asks for a Manual.
        val settings = object : SyncSettings {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Any> observe(type: KClass<T>, default: T): Observable<T> = Observable.just(manual as T)
        }
        val directory = File(RuntimeEnvironment.getApplication().filesDir, "book")
        val repository = ManualRepository(settings, HttpClientHolder(OkHttpClient()), BookSerializer(), directory)

        // blockingFirst waits until the download and unzip have produced the archive file.
        val archive = repository.observeManualFile().blockingFirst()
        assertEquals(File(directory, manual.id.toString() + ".epub"), archive)
        assertEquals("<html/>", File(directory, "OEBPS/page1.xhtml").readText())
        assertEquals("application/epub+zip", File(directory, "mimetype").readText())

        repository.onReset().blockingAwait()
        assertTrue(directory.exists())
        // Counts files at any depth: the unzipped entries and the archive must all be gone.
        assertEquals(0, directory.walk().count { it.isFile })
        System.clearProperty("melitta.manuals.url")
    }
}
