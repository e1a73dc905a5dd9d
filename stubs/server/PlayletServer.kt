// Replacement back end (a stand-in for the real server): the HTTP side, request decoding and routing.
package playlet.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64

/** Ends a call with an HTTP error and the body {"msg": message}. */
class HttpError(val code: Int, message: String) : Exception(message)

/** One call: the string values of its "data" header. */
class Call(val args: Map<String, String>, private val store: Store, val body: ByteArray = ByteArray(0)) {
    fun arg(key: String): String = args[key] ?: ""

    fun int(key: String, default: Int): Int = args[key]?.toIntOrNull() ?: default

    /** The user named by user_id and token: 401 when unknown or the token is wrong, 403 when disabled. */
    fun user(): User {
        val user = store.users[arg("user_id")]
        if (user == null || user.token != arg("token")) throw HttpError(401, "not signed in")
        if (user.disabled) throw HttpError(403, "account disabled")
        return user
    }
}

/** The reply of a BaseListInfo method; items is always sent. */
class ListReply<T>(val items: List<T>, val total: Int, val page: Int, val count: Int)

/** One page of list, by the call's 1-based "page" and its "limit". */
fun <T> Call.paged(list: List<T>, defaultLimit: Int = 10): ListReply<T> {
    val page = int("page", 1)
    val limit = int("limit", defaultLimit)
    val items = list.drop((page - 1) * limit).take(limit)
    return ListReply(items, list.size, page, list.size)
}

class PlayletServer(val store: Store = Store.seeded()) {
    private val gson = Gson()
    private val routes = HashMap<String, (Call) -> Any>()
    private var http: HttpServer? = null
    var baseUrl = "" // set by start

    init {
        accountRoutes()
        coinRoutes()
        libraryRoutes()
        distributeRoutes()
        dramaRoutes()
        dramaListRoutes()
        welfareRoutes()
        detailRoutes()
        readerRoutes()
        commentRoutes() // after detailRoutes: its review listing adds replies and likes
        shelfRoutes()
        paidRoutes()
        searchRoutes()
    }

    /** Adds an endpoint anyone may call. */
    fun route(path: String, handler: (Call) -> Any) {
        routes[path] = handler
    }

    /** Adds an endpoint for the signed-in user only. */
    fun userRoute(path: String, handler: (Call, User) -> Any) = route(path) { call -> handler(call, call.user()) }

    /** Starts on 127.0.0.1 (port 0 = a free one) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.createContext("/video/") { exchange -> serveVideo(exchange) }
        server.createContext("/img/") { exchange -> serveImage(exchange) }
        server.start()
        http = server
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        seedImageUrls()
        return baseUrl
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        var code = 200
        val reply = try {
            val handler = routes[path] ?: throw HttpError(404, "unknown service")
            handler(Call(decode(exchange.requestHeaders.getFirst("data") ?: exchange.queryArg("sign")), store, exchange.requestBody.readBytes()))
        } catch (e: HttpError) {
            code = e.code
            mapOf("msg" to e.message)
        } catch (e: Exception) {
            code = 500
            mapOf("msg" to e.toString())
        }
        val body = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The "data" header: URL-safe Base64, with or without padding, of a UTF-8 JSON object of strings. */
    private fun decode(data: String?): Map<String, String> {
        if (data.isNullOrEmpty()) return emptyMap()
        val json = JsonParser.parseString(String(Base64.getUrlDecoder().decode(data), Charsets.UTF_8)).asJsonObject
        return json.entrySet().associate { it.key to it.value.asString }
    }
}

/** Starts the server on the port given (default: a free one) and prints its base URL. */
fun main(args: Array<String>) {
    println(PlayletServer().start(args.firstOrNull()?.toInt() ?: 0))
}
