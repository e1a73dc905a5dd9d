// Replacement back end (a stand-in for the real server): file uploads (App.Distribute.Core) and the images it serves.
package playlet.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class ImageUrlInfo(val url: String)

/** A query parameter of the request URL, or null. */
fun HttpExchange.queryArg(key: String): String? = requestURI.rawQuery?.split("&")
    ?.map { it.split("=", limit = 2) }
    ?.firstOrNull { it[0] == key && it.size == 2 }
    ?.let { URLDecoder.decode(it[1], "UTF-8") }

/** The file name and content of the first file part of a multipart body. */
fun filePart(body: ByteArray): Pair<String, ByteArray>? {
    val text = String(body, Charsets.ISO_8859_1)
    val delimiter = text.substringBefore("\r\n")
    val part = text.split(delimiter).firstOrNull { it.contains("filename=\"") } ?: return null
    val name = part.substringAfter("filename=\"").substringBefore("\"")
    return name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
}

fun PlayletServer.distributeRoutes() {
    // The upload's args come in its "sign" query parameter, the file in the multipart body.
    userRoute("App.Distribute.Core") { call, user ->
        val (name, content) = filePart(call.body) ?: throw HttpError(400, "no file")
        val url = "${baseUrl}img/upload/${user.id}-${store.files.size + 1}-$name"
        store.files[url] = content
        ImageUrlInfo(url)
    }
}

/** Makes the seed's image paths (img/...) URLs of this server. */
fun PlayletServer.seedImageUrls() {
    fun url(path: String) = if (path.startsWith("img/")) baseUrl + path else path
    store.novels.forEach { it.thumb = url(it.thumb) }
    store.videos.forEach { it.thumb = url(it.thumb) }
    store.authors.forEach { it.avatar = url(it.avatar) }
}

/** Serves GET /img/... : an uploaded file's own bytes, else the one plain placeholder (stubs/server/placeholder.png). */
fun PlayletServer.serveImage(exchange: HttpExchange) {
    val bytes = store.files[baseUrl + exchange.requestURI.path.removePrefix("/")] ?: Store::class.java.getResource("/placeholder.png")!!.readBytes()
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
