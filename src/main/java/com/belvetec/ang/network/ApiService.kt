package com.belvetec.ang.network

import android.os.Build
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/** Each function posts its body as JSON to `<base url>api/<function name>`; a failure comes back as a code other than 200. */
object ApiService {
    private val gson = Gson()

    suspend fun login(body: Map<String, Any?>) = post("login", body + device()).also(ApiStorage::saveUser)
    suspend fun register(body: Map<String, Any?>) = post("register", body + device()).also(ApiStorage::saveUser)
    suspend fun shareDeviceCodeLogin(body: Map<String, Any?>) = post("shareDeviceCodeLogin", body + device()).also(ApiStorage::saveUser)
    /** The answer is stored only for the session that asked: a log-out meanwhile would otherwise be undone. */
    suspend fun userInfo(body: Map<String, Any?> = emptyMap()): ApiResponse {
        val token = ApiStorage.token
        return post("userInfo", body).also { if (ApiStorage.token == token) ApiStorage.saveUser(it) }
    }
    suspend fun editPassword(body: Map<String, Any?>) = post("editPassword", body)
    suspend fun appList(body: Map<String, Any?> = emptyMap()) = post("appList", body)
    suspend fun balanceList(body: Map<String, Any?> = emptyMap()) = post("balanceList", body)
    suspend fun balanceRecharge(body: Map<String, Any?> = emptyMap()) = post("balanceRecharge", body)
    suspend fun behaviorEvent(body: Map<String, Any?> = emptyMap()) = post("behaviorEvent", body)
    suspend fun claimCoupon(body: Map<String, Any?> = emptyMap()) = post("claimCoupon", body)
    suspend fun claimableCoupon(body: Map<String, Any?> = emptyMap()) = post("claimableCoupon", body)
    suspend fun codeCoupon(body: Map<String, Any?> = emptyMap()) = post("codeCoupon", body)
    suspend fun couponList(body: Map<String, Any?> = emptyMap()) = post("couponList", body)
    suspend fun defaultNode(body: Map<String, Any?> = emptyMap()) = post("defaultNode", body)
    suspend fun guideRecord(logType: Int) = post("guideRecord", mapOf("log_type" to logType))
    suspend fun orderList(body: Map<String, Any?> = emptyMap()) = post("orderList", body)
    suspend fun rechargeList(body: Map<String, Any?> = emptyMap()) = post("rechargeList", body)
    suspend fun richText(body: Map<String, Any?> = emptyMap()) = post("richText", body)
    suspend fun signIn(body: Map<String, Any?> = emptyMap()) = post("signIn", body)
    suspend fun signState() = post("signState", emptyMap())
    suspend fun subWithdraw(body: Map<String, Any?> = emptyMap()) = post("subWithdraw", body)
    suspend fun teamList(body: Map<String, Any?> = emptyMap()) = post("teamList", body)
    suspend fun userEventLog(body: Map<String, Any?> = emptyMap()) = post("userEventLog", body)
    suspend fun withdrawConfig(body: Map<String, Any?> = emptyMap()) = post("withdrawConfig", body)
    suspend fun planCouponList(body: Map<String, Any?>) = post("planCouponList", body)
    suspend fun payChannels(body: Map<String, Any?> = emptyMap()) = post("payChannels", body)
    suspend fun createOrder(body: Map<String, Any?>) = post("createOrder", body)
    suspend fun orderDetail(body: Map<String, Any?>) = post("orderDetail", body)
    suspend fun cancelOrder(body: Map<String, Any?>) = post("cancelOrder", body)
    suspend fun nodeList(body: Map<String, Any?>) = post("nodeList", body)

    // Me tab: devices, activation codes, FAQ. A login names the device it comes from.
    private fun device() = mapOf("device_id" to ApiStorage.deviceId, "device_name" to Build.MODEL)
    suspend fun deviceList(body: Map<String, Any?> = emptyMap()) = post("deviceList", body)
    suspend fun deleteDevice(body: Map<String, Any?>) = post("deleteDevice", body)
    suspend fun activationCodeList(body: Map<String, Any?> = emptyMap()) = post("activationCodeList", body)
    suspend fun createActivationCode(body: Map<String, Any?> = emptyMap()) = post("createActivationCode", body)
    suspend fun deleteActivationCode(body: Map<String, Any?>) = post("deleteActivationCode", body)
    suspend fun questionList(body: Map<String, Any?> = emptyMap()) = post("questionList", body)

    private suspend fun post(name: String, body: Map<String, Any?>): ApiResponse = withContext(Dispatchers.IO) {
        runCatching {
            val conn = URL(ApiStorage.baseUrl + "api/" + name).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 15_000
            conn.readTimeout = 15_000
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            ApiStorage.token?.let { conn.setRequestProperty("Authorization", it) }
            conn.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
            val text = stream.bufferedReader().use { it.readText() }
            gson.fromJson(text, ApiResponse::class.java) ?: ApiResponse(conn.responseCode, text, null)
        }.getOrElse { ApiResponse(-1, it.message ?: it.toString(), null) }
    }
}
