package com.belvetec.ang.ui.hj

/** A row of the node list: [delayMs] is the TCP ping to [host]:[port], -1 when it failed. */
data class NodeItem(
    val id: Int,
    val name: String,
    val flagUrl: String?,
    val free: Boolean,
    val host: String,
    val port: Int,
    val delayMs: Long
)
