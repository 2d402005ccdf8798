// Stands in for the server's accounts: register, login by password or activation code, password change, user info and config.
package stubs.api

import com.google.gson.JsonObject
import kotlin.random.Random

fun StubApiServer.account(email: String) = list("accounts").firstOrNull { it["email"].asString.equals(email, true) }

/** What userInfo answers: the account without its password, with its usable coupon count, plus the app's config. */
fun StubApiServer.userInfo(account: JsonObject) = account.deepCopy().apply {
    remove("password")
    val now = System.currentTimeMillis() / 1000
    addProperty("coupon_count", list("coupons").count {
        it["email"] == account["email"] && it["used_at"].asLong == 0L && it["expired_at"].asLong >= now
    })
    db.getAsJsonObject("config").entrySet().forEach { add(it.key, it.value) }
}

private fun Call.session(account: JsonObject) =
    server.userInfo(account).apply { addProperty("token", server.issueToken(account).also { recordDevice(account, it) }) }

private fun newCode(taken: Set<String>): String {
    val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    return generateSequence { (1..8).map { chars[Random.nextInt(chars.length)] }.joinToString("") }.first { it !in taken }
}

/** Creates an activation code that logs a device into the account of [email]. */
fun StubApiServer.createActivationCode(email: String): String = synchronized(this) {
    val code = newCode(list("activation_codes").map { it["code"].asString }.toSet())
    db.getAsJsonArray("activation_codes").add(JsonObject().apply {
        addProperty("code", code)
        addProperty("email", account(email)!!["email"].asString)
        addProperty("created_at", System.currentTimeMillis() / 1000)
    })
    code
}

fun StubApiServer.installAccountRoutes() {
    route("register") {
        val email = str("email")
        val password = str("password")
        val inviteCode = str("invite_code")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail("邮箱格式不正确")
        if (password.length < 8) fail("密码不能小于8位")
        if (server.account(email) != null) fail("该邮箱已注册")
        val inviter = if (inviteCode.isEmpty()) null else
            server.list("accounts").firstOrNull { it["invite_code"].asString == inviteCode } ?: fail("邀请码无效")
        val account = server.db.getAsJsonObject("new_account").deepCopy().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("invite_code", newCode(server.list("accounts").map { it["invite_code"].asString }.toSet()))
            addProperty("inviter", inviter?.get("email")?.asString)
            addProperty("register_time", System.currentTimeMillis() / 1000)
        }
        server.db.getAsJsonArray("accounts").add(account)
        session(account)
    }
    route("login") {
        val account = server.account(str("email"))?.takeIf { it["password"].asString == str("password") }
            ?: fail("邮箱或密码错误")
        session(account)
    }
    route("shareDeviceCodeLogin") {
        val code = server.list("activation_codes").firstOrNull { it["code"].asString.equals(str("code"), true) }
            ?: fail("激活码无效")
        useActivationCode(code)
        session(server.account(code["email"].asString)!!)
    }
    route("editPassword") {
        if (account["password"].asString != str("old_password")) fail("当前密码错误")
        if (str("new_password").length < 8) fail("密码不能小于8位")
        account.addProperty("password", str("new_password"))
        null
    }
    // Before a login the app asks without a token, for the config alone (the customer-service URL and the rest).
    route("userInfo") { if (token == null) server.db.getAsJsonObject("config") else server.userInfo(account) }
}
