package com.belvetec.ang.service

import android.content.Context
import java.net.InetSocketAddress
import java.net.Socket
import java.util.UUID

/** The nodes the app has been given, as share links by guid: what both screens' upsertSingleNode write and the service reads. */
object NodeStore {
    private fun prefs(context: Context) = context.getSharedPreferences("nodes", Context.MODE_PRIVATE)

    /** Stores [link] under the guid that [name] already has, or a new one, selects it and returns that guid. */
    fun upsert(context: Context, name: String, link: String): String {
        val prefs = prefs(context)
        val guid = prefs.getString("guid_$name", null) ?: UUID.randomUUID().toString()
        prefs.edit().putString("guid_$name", guid).putString(guid, link).putString("selected", guid).apply()
        return guid
    }

    fun link(context: Context, guid: String): String? = prefs(context).getString(guid, null)

    fun selectedLink(context: Context): String? = prefs(context).getString("selected", null)?.let { link(context, it) }
}

/** Milliseconds a TCP connect to [host]:[port] takes, -1 when it fails. */
fun tcpPing(host: String, port: Int): Long = runCatching {
    val start = System.nanoTime()
    Socket().use { it.connect(InetSocketAddress(host, port), 3000) }
    (System.nanoTime() - start) / 1_000_000
}.getOrDefault(-1L)
