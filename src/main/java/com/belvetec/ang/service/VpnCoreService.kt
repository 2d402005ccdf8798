package com.belvetec.ang.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.belvetec.ang.network.ApiStorage
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import stubs.core.ProxyCore
import java.net.URI

/**
 * Starts and stops the proxy core on the node a guid names in [NodeStore], with the stored routing mode, and
 * answers each command by a broadcast with the `key` extra: 11 running, 12 not running, 31 started, 32 failed
 * (with `content`), 41 stopped.
 */
class VpnCoreService : Service() {

    companion object {
        const val ACTION_STATE = "com.belvetec.ang.action.VPN_STATE"
        const val ACTION_START = "com.belvetec.ang.action.VPN_START"
        const val ACTION_STOP = "com.belvetec.ang.action.VPN_STOP"
        const val ACTION_QUERY = "com.belvetec.ang.action.VPN_QUERY"

        fun send(context: Context, action: String, guid: String? = null) {
            context.startService(Intent(context, VpnCoreService::class.java).setAction(action).putExtra("guid", guid))
        }

        /** Sends [action] and waits (10 s at most) until [receiver] has had the answer that [answered] looks for. */
        suspend fun call(context: Context, action: String, guid: String?, receiver: BroadcastReceiver, answered: () -> Boolean) {
            val app = context.applicationContext
            ContextCompat.registerReceiver(app, receiver, IntentFilter(ACTION_STATE), ContextCompat.RECEIVER_NOT_EXPORTED)
            try {
                send(app, action, guid)
                withContext(Dispatchers.IO) { withTimeoutOrNull(10_000) { while (!answered()) delay(20) } }
            } finally {
                app.unregisterReceiver(receiver)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val answer = Intent(ACTION_STATE).setPackage(packageName)
        when (intent?.action) {
            ACTION_START -> runCatching { ProxyCore.start(config(intent.getStringExtra("guid").orEmpty())) }
                .onSuccess { answer.putExtra("key", 31) }
                .onFailure { answer.putExtra("key", 32).putExtra("content", it.message) }
            ACTION_STOP -> ProxyCore.stop().also { answer.putExtra("key", 41) }
            else -> answer.putExtra("key", if (ProxyCore.isRunning) 11 else 12)
        }
        sendBroadcast(answer)
        if (!ProxyCore.isRunning) stopSelf(startId)
        return START_NOT_STICKY
    }

    /** The core's config: the node's address, port and id from its share link, and the routing mode. */
    private fun config(guid: String): String {
        val link = URI(NodeStore.link(this, guid) ?: throw IllegalStateException("no node $guid"))
        return JsonObject().apply {
            addProperty("routing", ApiStorage.routingMode)
            add("outbound", JsonObject().apply {
                addProperty("protocol", link.scheme)
                addProperty("address", link.host)
                addProperty("port", link.port)
                addProperty("id", link.userInfo)
            })
        }.toString()
    }
}
