// Stands in for the proxy core library and its TUN device, which cannot be had here: it takes the JSON config
// the VPN service builds, checks it and reports whether it runs. It carries no traffic.
package stubs.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

object ProxyCore {
    /** The config of the running core, null when stopped. */
    @Volatile
    var config: JsonObject? = null
        private set

    val isRunning get() = config != null

    /** Replaces any running config; throws with the reason when the config is not one the core can run. */
    fun start(json: String) {
        val c = JsonParser.parseString(json).asJsonObject
        val out = c.getAsJsonObject("outbound") ?: throw IllegalArgumentException("no outbound")
        require(out.get("address")?.asString.orEmpty().isNotBlank()) { "no server address" }
        require(out.get("port")?.asInt in 1..65535) { "bad server port" }
        UUID.fromString(out.get("id")?.asString)
        require(c.get("routing")?.asString in setOf("smart", "global")) { "bad routing mode" }
        config = c
    }

    fun stop() {
        config = null
    }
}
