package app.melitta.sync

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads files with the app's HTTP client.
 */
class HttpClientHolder(private val client: OkHttpClient) {

    /** Fetches [url] into [directory]/[fileName] when subscribed, on the io scheduler. */
    fun download(directory: File, fileName: String, url: String): Single<File> =
        Single.fromCallable {
            // execute blocks, hence the io scheduler. use closes the response, also when the
            // status check throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val file = File(directory, fileName)
                // An existing file of that name is overwritten.
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                file
            }
        }.subscribeOn(Schedulers.io())
}
