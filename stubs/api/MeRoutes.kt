// Stands in for the server's devices, activation codes and FAQ: the Me tab's devices screen and questions.
package stubs.api

import com.google.gson.JsonObject

private fun now() = System.currentTimeMillis() / 1000

private fun Call.owned(key: String) = server.list(key).filter { it["email"].asString == account["email"].asString }

/** Records the device a login came from (its id and name in the body) with the token it was given, ending its last one. */
fun Call.recordDevice(account: JsonObject, token: String) {
    val id = str("device_id")
    val device = server.list("devices").firstOrNull { it["email"].asString == account["email"].asString && it["device_id"].asString == id }
        ?: JsonObject().also { server.db.getAsJsonArray("devices").add(it) }
    device.addProperty("email", account["email"].asString)
    device.addProperty("device_id", id)
    device.addProperty("device_name", str("device_name"))
    device.addProperty("last_used", now())
    device["token"]?.let { server.tokens.remove(it.asString) }
    device.addProperty("token", token)
}

/** Marks an activation code used by the device logging in with it; a used code logs in no other. */
fun Call.useActivationCode(code: JsonObject) {
    if (code["used_by"]?.isJsonNull == false) fail("激活码已被使用")
    code.addProperty("used_by", str("device_name"))
}

fun StubApiServer.installMeRoutes() {
    route("deviceList") {
        mapOf("list" to owned("devices").map { d -> d.deepCopy().apply { remove("token"); remove("email") } })
    }
    // Deleting a device logs it out: its token stops working.
    route("deleteDevice") {
        val device = owned("devices").firstOrNull { it["device_id"].asString == str("device_id") } ?: fail("设备不存在")
        server.db.getAsJsonArray("devices").remove(device)
        device["token"]?.takeUnless { it.isJsonNull }?.let { server.tokens.remove(it.asString) }
        null
    }
    route("activationCodeList") {
        val max = server.db["activation_code_max"].asInt
        mapOf("list" to owned("activation_codes").map { it.deepCopy().apply { remove("email") } }, "max" to max,
            "rule" to "每个账号最多创建${max}个激活码，每个激活码可登录一台设备")
    }
    route("createActivationCode") {
        val max = server.db["activation_code_max"].asInt
        if (owned("activation_codes").size >= max) fail("最多只能创建${max}个激活码")
        server.createActivationCode(account["email"].asString)
    }
    route("deleteActivationCode") {
        val code = owned("activation_codes").firstOrNull { it["code"].asString == str("code") } ?: fail("激活码不存在")
        server.db.getAsJsonArray("activation_codes").remove(code)
        null
    }
    route("questionList") { mapOf("list" to server.list("questions")) }
}
