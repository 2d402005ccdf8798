// Stands in for the service's API server: the app's ApiService posts JSON to <url>api/<name> and reads {code, msg, data}.
package stubs.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import javax.imageio.ImageIO

class StubError(val code: Int, message: String) : Exception(message)

fun fail(msg: String, code: Int = 400): Nothing = throw StubError(code, msg)

/** One request: its JSON body and the account its Authorization token belongs to. */
class Call(val server: StubApiServer, val body: JsonObject, val token: String?) {
    val account: JsonObject get() = token?.let { server.tokens[it] } ?: fail("请先登录", 401)
    fun str(key: String) = body.get(key)?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
}

/**
 * In-memory state ([db], a copy of the seed file) behind a route table; each area adds its routes in its own
 * file as `fun StubApiServer.installXxxRoutes()` and one install call below.
 */
class StubApiServer(seed: File = File("stubs/api/seed.json")) {
    val gson = Gson()
    val db: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    val tokens = mutableMapOf<String, JsonObject>()
    val routes = mutableMapOf<String, Call.() -> Any?>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        installAccountRoutes()
        installShareRoutes()
        installWalletRoutes()
        installMeRoutes()
        installBuyRoutes()
        installHomeRoutes()
        server.createContext("/api/") { ex ->
            val name = ex.requestURI.path.removePrefix("/api/")
            val body = ex.requestBody.reader().readText().let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
            val reply = JsonObject()
            try {
                val handler = routes[name] ?: fail("no route $name", 404)
                val data = synchronized(this) { Call(this, body, ex.requestHeaders.getFirst("Authorization")).handler() }
                reply.addProperty("code", 200)
                reply.add("data", gson.toJsonTree(data))
            } catch (e: StubError) {
                reply.addProperty("code", e.code)
                reply.addProperty("msg", e.message)
            }
            val bytes = reply.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    fun route(name: String, handler: Call.() -> Any?) {
        routes[name] = handler
    }

    /** Serves a w x h PNG of one colour under [prefix]; [color] takes the rest of the request path. */
    fun servePng(prefix: String, w: Int, h: Int, color: (String) -> Int) = server.createContext(prefix) { ex ->
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.setRGB(0, 0, w, h, IntArray(w * h) { color(ex.requestURI.path.removePrefix(prefix)) }, 0, w)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    fun list(key: String) = db.getAsJsonArray(key).map { it.asJsonObject }

    fun issueToken(account: JsonObject) = UUID.randomUUID().toString().also { tokens[it] = account }
}
