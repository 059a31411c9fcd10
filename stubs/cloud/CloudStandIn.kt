// Stand-in for the app's cloud, which can't be had: a small HTTP server on 127.0.0.1 that answers
// the endpoints the app calls, in the cloud's envelope, from real in-memory state.
package cloud

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** Answers one request; what it returns becomes the envelope's result. */
typealias Handler = (Call) -> Any?

/** A refusal: the envelope carries this code, one of app.cloud.CloudErrorCode's, instead of a result. */
class Refusal(val code: Int, message: String) : Exception(message)

/** Gives each area its own state, made on first use, so areas add state without touching this file. */
open class AreaState {
    private val states = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(key: String, make: () -> T): T = states.getOrPut(key, make) as T
}

class Account(val accountId: String, var email: String, var password: String, var nickname: String) : AreaState() {
    var avatarIcon = ""
    var timeZone: String? = null
    var acceptLanguage: String? = null
    var countryCode: String? = null
}

class Session(val token: String, val accountId: String, val terminalId: String, val phoneBrand: String, val os: String) {
    val loginTimeInSec = System.currentTimeMillis() / 1000
}

class Store : AreaState() {
    val accounts = ConcurrentHashMap<String, Account>()
    val sessions = ConcurrentHashMap<String, Session>()

    /** The last verification code sent to each email address. */
    val codes = ConcurrentHashMap<String, String>()

    fun account(email: String): Account? = accounts.values.firstOrNull { it.email == email.trim().lowercase() }
}

/**
 * One request. Its JSON body is {"context": {...}, "data": {...}} (com.melranix.cloud.common.Request),
 * or, for a pass-through call, the context fields at the top with "payload": {"method", "data"}.
 */
class Call(val path: String, val headers: Map<String, String>, val raw: ByteArray, val body: JsonObject) {
    val context: JsonObject = body.obj("context") ?: body
    val payload: JsonObject? = body.obj("payload")
    val data: JsonObject = (payload ?: body).obj("data") ?: JsonObject()
    val token: String? = context.str("token") ?: headers["token"]

    fun str(key: String): String? = data.str(key)

    fun need(key: String): String = str(key) ?: throw Refusal(CloudStandIn.PARAMETER_INVALID, "$key missing")

    /** The signed-in account, else the refusal that the app reads as an invalid token. */
    fun account(): Account = token?.let { CloudStandIn.store.sessions[it] }?.let { CloudStandIn.store.accounts[it.accountId] }
        ?: throw Refusal(CloudStandIn.TOKEN_INVALID, "token invalid")
}

fun JsonObject.obj(key: String): JsonObject? = get(key) as? JsonObject

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

object CloudStandIn {
    /** ServerEnv.CLOUD_URL_PROPERTY: while it is set, every base URL of the app is its value. */
    const val URL_PROPERTY = "pet.cloud.url"

    // Codes of app.cloud.CloudErrorCode that any area may answer.
    const val PARAMETER_INVALID = -11000000
    const val METHOD_NOT_FOUND = -11004000
    const val RESOURCE_NOT_EXIST = -11005000
    const val TOKEN_INVALID = -11008000

    private val gson = Gson()
    private val routes = ConcurrentHashMap<String, Handler>()
    private var server: HttpServer? = null
    private var port = 0

    var store = Store()
        private set

    /** The base URL that ServerEnv hands out while the stand-in runs, e.g. http://127.0.0.1:40123. */
    val url: String
        get() = "http://127.0.0.1:$port"

    init {
        accountEndpoints()
        appConfigEndpoints()
        deviceEndpoints()
        settingsEndpoints()
        inboxEndpoints()
        petEndpoints()
        chartEndpoints()
        networkConfigEndpoints()
        firmwareEndpoints()
        feederEndpoints()
        platformEndpoints()
        fileEndpoints()
    }

    /** Serves path; a pass-through path may be served per payload method as "path#method". */
    fun route(path: String, handler: Handler) {
        routes[path] = handler
    }

    /** Serves path with an action whose envelope carries no result, as for a Response<Unit>. */
    fun act(path: String, action: (Call) -> Unit) = route(path) { action(it); null }

    /**
     * Starts the server, or clears the state of the running one, and points ServerEnv at it. The app
     * caches its clients per base URL, so the address stays the same for the life of the JVM.
     */
    @Synchronized
    fun start(): String {
        store = Store()
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { answer(it) }
                start()
            }
            port = server!!.address.port
        }
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty(URL_PROPERTY)
    }

    /** The last verification code that the stand-in sent to email, as a user reads it from the mail. */
    fun lastCode(email: String): String? = store.codes[email.trim().lowercase()]

    private fun answer(exchange: HttpExchange) {
        val raw = exchange.requestBody.readBytes()
        val body = runCatching { JsonParser.parseString(String(raw)) as JsonObject }.getOrNull() ?: JsonObject()
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val call = Call(exchange.requestURI.path, headers, raw, body)
        val reply = JsonObject()
        reply.addProperty("traceId", call.context.str("traceId") ?: "")
        var out: Any = reply
        try {
            val handler = routes["${call.path}#${call.payload?.str("method")}"] ?: routes[call.path]
                ?: throw Refusal(METHOD_NOT_FOUND, "no such method: ${call.path}")
            val result = handler(call)
            if (result is StaticFile) out = result.content
            reply.addProperty("code", 0)
            reply.addProperty("msg", "request success")
            if (result != null && result != Unit) reply.add("result", gson.toJsonTree(result))
        } catch (e: Refusal) {
            reply.addProperty("code", e.code)
            reply.addProperty("msg", e.message)
        } catch (e: Exception) {
            System.err.println("cloud stand-in: ${call.path}: $e")
            reply.addProperty("code", PARAMETER_INVALID)
            reply.addProperty("msg", e.toString())
        }
        // a static file of bytes (a picture) goes out as it is
        val bytes = out as? ByteArray ?: gson.toJson(out).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (out is ByteArray) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
