// Stands in for the server's Home part: nodes (their links point at this stub's own loopback host and port, so a
// TCP ping reaches something), the claimable coupon campaigns (a claim grants the campaign's coupon once), the user
// event log, and the flag and banner images.
package stubs.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URI
import java.net.URLEncoder

/** The VIP level the account may use now: a paid level before its expiry, else a trial level before its own. */
fun accountLevel(account: JsonObject): Int {
    val now = System.currentTimeMillis() / 1000
    fun level(kind: String) = if (account["${kind}_expired_at"].asLong > now) account["${kind}_vip_level"].asInt else 0
    return maxOf(level("paid"), level("trial"))
}

private fun StubApiServer.node(n: JsonObject, withLink: Boolean) = JsonObject().apply {
    val self = URI(url)
    addProperty("node_id", n["id"].asInt)
    addProperty("name", n["name"].asString)
    addProperty("flag_url", "${url}img/flag_${n["flag"].asString}.png")
    addProperty("free", n["free"].asBoolean)
    addProperty("host", self.host)
    addProperty("port", self.port)
    if (withLink) addProperty("link", "vless://${n["uuid"].asString}@${self.host}:${self.port}#${URLEncoder.encode(n["name"].asString, "UTF-8").replace("+", "%20")}")
}

fun StubApiServer.installHomeRoutes() {
    // Flags and banners: a small PNG of one colour taken from the file name.
    servePng("/img/", 40, 24) { ("/img/" + it).hashCode() or 0x404040 }
    db.getAsJsonObject("config").add("banners", JsonArray().apply { (1..3).forEach { add("${url}img/banner_$it.png") } })
    route("nodeList") {
        server.list("nodes").filter { it["level"].asInt == str("level").toInt() }.map { server.node(it, false) }
    }
    route("defaultNode") {
        val level = accountLevel(account)
        val id = str("node_id").toIntOrNull() ?: 0
        val nodes = server.list("nodes")
        // Node 0 is the first node the account may use, free nodes first.
        val n = if (id == 0) nodes.sortedBy { !it["free"].asBoolean }.first { it["free"].asBoolean || it["level"].asInt <= level }
        else nodes.firstOrNull { it["id"].asInt == id } ?: fail("节点不存在")
        if (!n["free"].asBoolean && n["level"].asInt > level) fail(if (n["level"].asInt >= 2) "该节点仅限SVIP会员使用" else "该节点仅限VIP会员使用")
        server.node(n, true)
    }
    // The first campaign the account has not claimed, with the coupon it grants as the reward dialog shows it.
    route("claimableCoupon") {
        server.list("coupon_campaigns").firstOrNull { c -> account.claimed().none { it.asInt == c["campaign_id"].asInt } }?.let { c ->
            val coupon = c.getAsJsonObject("coupon")
            JsonObject().apply {
                listOf("campaign_id", "target_id", "title", "type_label").forEach { add(it, c[it]) }
                add("amount", coupon["value"])
                addProperty("unit", if (coupon["use_type"].asInt == 1) "元" else "折")
                add("name", coupon["name"])
                add("rule", coupon["rule_content"])
                addProperty("expire_text", "领取后${coupon["days"].asInt}天内有效")
            }
        }
    }
    route("claimCoupon") {
        val c = server.list("coupon_campaigns").firstOrNull {
            it["target_id"].asInt == str("target_id").toIntOrNull() || it["campaign_id"].asInt == str("campaign_id").toIntOrNull()
        } ?: fail("活动不存在")
        if (account.claimed().any { it.asInt == c["campaign_id"].asInt }) fail("已领取过该优惠券")
        account.claimed().add(c["campaign_id"].asInt)
        server.grantCoupon(account, c.getAsJsonObject("coupon"))
    }
    route("userEventLog") {
        server.db.getAsJsonArray("event_logs").add(JsonObject().apply {
            addProperty("email", account["email"].asString)
            addProperty("event_name", str("event_name"))
            addProperty("event_content", str("event_content"))
        })
        null
    }
}

private fun JsonObject.claimed(): JsonArray = getAsJsonArray("claimed_campaigns") ?: JsonArray().also { add("claimed_campaigns", it) }
