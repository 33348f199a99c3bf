/*
 * Stand-in for the maker's sync server and its two file hosts, which can't be had here. A plain
 * JDK HTTP server on the loopback address that computes every reply from a data folder (read anew
 * on each request) and the request:
 *
 *   GET /api/changes?since=&coffee_machine=&force_full_coffee_machine_sync=
 *       each list file's records modified at or after `since` (all live records when it is absent;
 *       the coffee machines too when the force flag is true), tombstones as deleted ids, the
 *       single models when modified since then, and the server time to send back as `since`.
 *   GET /api/machine/register-links   the register link of register_link.json.
 *   GET /files/<path>                  a file under files/ (images, the EPUB manual).
 *
 * Data folder: one JSON file per list, an array of records in the app's JSON form plus
 * "modified" (epoch ms); a record with "deleted": true is a tombstone. See stubs/server/data.
 * Start: server.StandInServer [port [data folder]] (port 0 picks a free one); the app reaches it
 * through the system properties it prints (app.network.Hosts).
 */
package server

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okio.Buffer
import okio.buffer
import okio.source
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(private val dataDir: File, port: Int = 0) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Each request's URI, in order, for a test to read what the app sent. */
    val requests: MutableList<URI> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { exchange ->
            requests.add(exchange.requestURI)
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            }
        }
    }

    fun start(): StandInServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** The system properties that point the app's three hosts at this server. */
    fun hostProperties(): Map<String, String> = mapOf(
        "melitta.api.url" to url + "api/",
        "melitta.files.url" to url + "files/",
        "melitta.manuals.url" to url + "files/"
    )

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/api/changes" -> reply(exchange, 200, JSON, json(changes(query(exchange.requestURI))))
            path == "/api/machine/register-links" -> reply(exchange, 200, JSON, json(read("register_link.json")))
            path.startsWith("/files/") -> {
                val root = File(dataDir, "files").canonicalFile
                val file = File(root, path.removePrefix("/files/")).canonicalFile
                if (!file.isFile || !file.path.startsWith(root.path)) reply(exchange, 404, "text/plain", "not found".toByteArray())
                else reply(exchange, 200, contentType(file.name), file.readBytes())
            }
            else -> reply(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun changes(query: Map<String, String>): Map<String, Any?> {
        val serverTime = System.currentTimeMillis()
        val since = query["since"]?.toLong()
        val forceMachines = query["force_full_coffee_machine_sync"] == "true"
        return mapOf(
            "serverTime" to serverTime,
            "coffeeMachines" to diff("coffee_machines.json", "id", if (forceMachines) null else since),
            "staticContents" to diff("static_contents.json", "name", since),
            "tutorials" to diff("tutorials.json", "id", since),
            "exportContacts" to diff("export_contacts.json", "id", since),
            "serviceContact" to single("service_contact.json", since),
            "manual" to single("manual.json", since)
        )
    }

    /** The records of a list file modified since [since], split into changed items and deleted ids. */
    private fun diff(fileName: String, idKey: String, since: Long?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val records = read(fileName) as List<Map<String, Any?>>
        val changed = ArrayList<Map<String, Any?>>()
        val deleted = ArrayList<Any?>()
        for (record in records) {
            val isDeleted = record["deleted"] == true
            if (since == null && isDeleted) continue
            if (since != null && modified(record) < since) continue
            if (isDeleted) deleted.add(record[idKey]) else changed.add(record - "modified")
        }
        return mapOf("changed" to changed, "deleted" to deleted)
    }

    private fun single(fileName: String, since: Long?): Map<String, Any?>? {
        @Suppress("UNCHECKED_CAST")
        val record = read(fileName) as Map<String, Any?>
        return if (since == null || modified(record) >= since) record - "modified" else null
    }

    private fun modified(record: Map<String, Any?>): Long =
        (record["modified"] as? Number)?.toLong() ?: error("record without \"modified\": $record")

    private fun read(fileName: String): Any? =
        JsonReader.of(File(dataDir, fileName).source().buffer()).use { it.readJsonValue() }

    private fun json(value: Any?): ByteArray {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { it.serializeNulls = true; it.jsonValue(integral(value)) }
        return buffer.readByteArray()
    }

    /** Moshi reads every JSON number as a Double; whole ones go out as integers again. */
    private fun integral(value: Any?): Any? = when (value) {
        is Double -> if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.mapValues { integral(it.value) }
        is List<*> -> value.map { integral(it) }
        else -> value
    }

    private fun query(uri: URI): Map<String, String> =
        (uri.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun contentType(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "epub" -> "application/epub+zip"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        /** Arguments: [port (default 8080; 0 picks a free one) [data folder (default stubs/server/data)]]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val data = File(args.getOrNull(1) ?: "stubs/server/data")
            val server = StandInServer(data, port).start()
            println("Stand-in server at ${server.url}, data from ${data.absolutePath}")
            println(server.hostProperties().entries.joinToString(" ") { "-D${it.key}=${it.value}" })
        }
    }
}
