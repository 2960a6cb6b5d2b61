// Stand-in for the backend (not the app's code): a small working HTTP server on 127.0.0.1 for every
// endpoint of the app's Retrofit interfaces (data/api/*), answering with the app's envelope
// {result, message, errorNumber, data, pagination}, with in-memory state seeded from
// stubs/server/seed.json. The app reaches it through its custom environment (IxvoLor.CustomEnv with
// the URL that start() returns). Start it by hand with stubs.server.BackendStandInKt [seed] [port].
package stubs.server

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DateTimeException
import java.time.OffsetDateTime
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

/** A failure the server answers with: http 200 means the envelope with result 1 and errorNumber. */
class ApiError(val http: Int, val number: Int, message: String) : Exception(message)

/** What a handler answers with: the envelope's data and, for paged lists, its pagination. */
class Reply(val data: Any?, val pagination: Map<String, Int>? = null)

/** One box token handed out: a door opening (kind "open") or a management token ("maintenance", "voice"). */
data class Opening(
    val kind: String, val deliveryId: Int?, val boxId: Int, val doorIndex: Int?, val tokenFormat: Int,
    val seed: Int?, val code: String?, val token: String,
)

/** One request as the handlers see it. Query names are matched without regard to case. */
class Call(
    val method: String, val segments: List<String>, private val query: Map<String, List<String>>,
    private val headers: Headers, val body: ByteArray, private val parse: (String) -> Any?,
) {
    fun q(name: String): String? = query[name.lowercase()]?.lastOrNull()
    fun qInts(name: String): List<Int> = query[name.lowercase()].orEmpty()
        .flatMap { it.split(',') }.filter { it.isNotBlank() }.map { it.trim().toIntOrNull() ?: bad("$name takes numbers") }
    fun qAll(name: String): List<String> = query[name.lowercase()].orEmpty()
    fun qInt(name: String): Int? = q(name)?.let { it.toIntOrNull() ?: bad("$name takes a number") }
    fun qDouble(name: String): Double? = q(name)?.let { it.toDoubleOrNull() ?: bad("$name takes a number") }
    fun qBool(name: String): Boolean? = q(name)?.let { it.lowercase().toBooleanStrictOrNull() ?: bad("$name takes true or false") }
    fun qTime(name: String): OffsetDateTime? = q(name)?.let { OffsetDateTime.parse(it) }
    fun header(name: String): String? = headers.getFirst(name)
    val contentType get() = header("Content-Type")

    /** The token of `Authorization: Bearer <token>`. */
    fun bearer(): String? = header("Authorization")?.trim()?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
        ?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

    /** The JSON body as a map; an empty body is an empty map. */
    @Suppress("UNCHECKED_CAST")
    val json: Map<String, Any?> by lazy {
        val text = String(body, Charsets.UTF_8)
        if (text.isBlank()) emptyMap() else parse(text) as? Map<String, Any?> ?: bad("The body must be a JSON object")
    }

    private fun bad(message: String): Nothing = throw ApiError(400, StandInRoutes.BAD_REQUEST, message)
}

/**
 * The backend stand-in. `start()` binds 127.0.0.1 on a free port (or the given one) and returns the
 * base URL `http://127.0.0.1:<port>/main/v1/` for IxvoLor.CustomEnv; `stop()` closes it. The other
 * public members let tests read what the app did and the values a user would get by SMS or e-mail.
 */
class BackendStandIn(seedText: String) {
    constructor(seed: File) : this(seed.readText())

    /** Reads the seed named by the system property `stubs.server.seed`, else stubs/server/seed.json. */
    constructor() : this(defaultSeed())

    internal val lock = Any()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val writer = json.serializeNulls()

    @Suppress("UNCHECKED_CAST")
    internal val data = StandInData(json.fromJson(seedText) as Map<String, Any?>)

    /** Session token to user id. */
    internal val sessions = LinkedHashMap<String, Int>()
    internal val verificationCodes = HashMap<Int, String>()
    internal val resetTokens = LinkedHashMap<String, Int>()
    private val requestLog = mutableListOf<String>()
    private val openingLog = mutableListOf<Opening>()
    private var serial = 0
    private val routes = StandInRoutes(this)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** `http://127.0.0.1:<port>/main/v1/` while running, else null. */
    @Volatile
    var baseUrl: String? = null
        private set

    /** `http://127.0.0.1:<port>/`: images are served under its images/ path. */
    @Volatile
    internal var root: String = ""

    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        executor = pool
        root = "http://127.0.0.1:${http.address.port}/"
        return (root + BASE_PATH.removePrefix("/")).also { baseUrl = it }
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = null
    }

    // For tests

    /** The SMS code last sent to the number (always its last 6 digits), or null if none is pending. */
    fun verificationCode(msisdn: String): String? = synchronized(lock) { data.userByMsisdn(msisdn)?.let { verificationCodes[it.id] } }

    /** The password-reset token last issued for the number, while it is unused. */
    fun resetToken(msisdn: String): String? = synchronized(lock) {
        data.userByMsisdn(msisdn)?.let { u -> resetTokens.entries.lastOrNull { it.value == u.id }?.key }
    }

    /** The code the box shows (and reports over Bluetooth) after the delivery's last opening. */
    fun confirmationCode(deliveryId: Int): String? = synchronized(lock) { data.delivery(deliveryId)?.code }

    /** A session token for the user, as a sign-in would give, for tests that start signed in. */
    fun newSession(msisdn: String): String = synchronized(lock) {
        newSession(data.userByMsisdn(msisdn)?.id ?: throw IllegalArgumentException("no user $msisdn"))
    }

    fun isSessionValid(token: String): Boolean = synchronized(lock) { token in sessions }

    /** The recipient takes the parcel out of the box (done in the customers' app): WAITING_FOR_CUSTOMER becomes DONE. */
    fun pickUpByCustomer(deliveryId: Int): Boolean = synchronized(lock) {
        val d = data.delivery(deliveryId)?.takeIf { it.state == 2 } ?: return false
        d.state = 5
        d.code = null
        d.log += LogEntry(routes.now, true, "Picked up by the recipient")
        true
    }

    /** Reads the state under the server's lock, e.g. `inspect { it.delivery(1001)?.state }`. */
    fun <T> inspect(block: (StandInData) -> T): T = synchronized(lock) { block(data) }

    fun openings(): List<Opening> = synchronized(lock) { openingLog.toList() }

    /** Every request so far as "METHOD /path?query". */
    fun requests(): List<String> = synchronized(lock) { requestLog.toList() }

    // For the handlers

    internal fun newSession(userId: Int): String {
        val token = "st-$userId-${++serial}-" + Random.nextLong().toULong().toString(16)
        sessions[token] = userId
        return token
    }

    internal fun newResetToken(userId: Int): String {
        val token = "rt-$userId-${++serial}-" + Random.nextInt().toUInt().toString(16)
        resetTokens[token] = userId
        return token
    }

    /** Makes a box token from the request and notes it; an opening sets the delivery's confirmation code. */
    internal fun issueToken(kind: String, delivery: Delivery?, box: Box, door: Int?, seed: Int?, format: Int): String {
        val n = ++serial
        val code = if (kind == "open") confirmationCodeOf(delivery?.id ?: 0, box.id, door, seed) else null
        val token = StandInMedia.token(
            format,
            listOf("k" to kind, "d" to delivery?.id, "b" to box.id, "t" to box.terminalId, "door" to door, "seed" to seed, "f" to format, "n" to n, "c" to code),
        )
        if (delivery != null && code != null) delivery.code = code
        openingLog += Opening(kind, delivery?.id, box.id, door, format, seed, code, token)
        return token
    }

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.rawPath
            synchronized(lock) { requestLog += "${ex.requestMethod} $path" + (ex.requestURI.rawQuery?.let { "?$it" } ?: "") }
            if (path.startsWith("/images/")) {
                serveImage(ex, path.removePrefix("/images/").split('/').map { decode(it, false) })
                return
            }
            if (!path.startsWith(BASE_PATH)) throw ApiError(404, StandInRoutes.NO_ROUTE, "No such path: $path")
            val segments = path.removePrefix(BASE_PATH).split('/').filter { it.isNotEmpty() }.map { decode(it, false) }
            val query = HashMap<String, MutableList<String>>()
            ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                val key = decode(it.substringBefore('='), true).lowercase()
                query.getOrPut(key) { mutableListOf() } += decode(it.substringAfter('=', ""), true)
            }
            val call = Call(ex.requestMethod.uppercase(), segments, query, ex.requestHeaders, body) { json.fromJson(it) }
            val reply = synchronized(lock) { routes.dispatch(call) }
            send(ex, 200, envelope(0, null, null, reply.data, reply.pagination))
        } catch (e: Exception) {
            val error = when (e) {
                is ApiError -> e
                is JsonDataException, is JsonEncodingException, is IllegalArgumentException, is ClassCastException,
                is DateTimeException -> ApiError(400, StandInRoutes.BAD_REQUEST, "Bad request: ${e.message}")
                else -> ApiError(500, StandInRoutes.SERVER_FAULT, "Server fault: $e")
            }
            if (error.http == 200) {
                send(ex, 200, envelope(1, error.message, error.number, null, null))
            } else {
                send(ex, error.http, linkedMapOf("message" to error.message, "errorNumber" to error.number))
            }
        } finally {
            ex.close()
        }
    }

    private fun envelope(result: Int, message: String?, number: Int?, data: Any?, pagination: Map<String, Int>?) =
        linkedMapOf("result" to result, "message" to message, "errorNumber" to number, "data" to data, "pagination" to pagination)

    private fun send(ex: HttpExchange, status: Int, body: Any) {
        val bytes = writer.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Company logos and site images are plain placeholders; uploaded proof photos come back as sent. */
    private fun serveImage(ex: HttpExchange, parts: List<String>) {
        val uploaded = if (parts.size == 3 && parts[0] == "deliveries") {
            synchronized(lock) { data.delivery(parts[1].toIntOrNull())?.images?.firstOrNull { it.fileName == parts[2] }?.bytes }
        } else {
            null
        }
        val bytes = uploaded ?: StandInMedia.placeholderPng(parts.joinToString("/"))
        ex.responseHeaders.set("Content-Type", if (uploaded != null) "application/octet-stream" else "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun decode(text: String, plusIsSpace: Boolean) =
        URLDecoder.decode(if (plusIsSpace) text else text.replace("+", "%2B"), Charsets.UTF_8)

    companion object {
        const val BASE_PATH = "/main/v1/"

        /** The rule for confirmation codes: 6 digits made from the delivery, box, door and terminal seed. */
        fun confirmationCodeOf(deliveryId: Int, boxId: Int, door: Int?, seed: Int?): String =
            (100000 + Math.floorMod(deliveryId * 7919L + boxId * 104729L + (seed ?: 0) * 31L + (door ?: 0) * 17L, 900000L)).toString()

        private fun defaultSeed(): String {
            System.getProperty("stubs.server.seed")?.let { return File(it).readText() }
            File("stubs/server/seed.json").takeIf { it.isFile }?.let { return it.readText() }
            return BackendStandIn::class.java.getResource("/stubs/server/seed.json")?.readText()
                ?: throw IllegalStateException("stubs/server/seed.json not found (run from the project root or set -Dstubs.server.seed)")
        }
    }
}

/** Starts the stand-in: arguments [seed file] [port]; prints the base URL and serves until stopped. */
fun main(args: Array<String>) {
    val server = args.getOrNull(0)?.let { BackendStandIn(File(it)) } ?: BackendStandIn()
    val url = server.start(args.getOrNull(1)?.toInt() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println(url)
    Thread.sleep(Long.MAX_VALUE)
}
