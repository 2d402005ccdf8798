/*
 * Builds a receiver that sets a caller-held flag once a broadcast arrives whose int extra "key" is
 * 41.
 */
package com.belvetec.ang.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Ref

/** 等待停止广播：收到 key 为 41 的消息时置位 [done] */
fun stopBroadcastReceiver(done: Ref.BooleanRef): BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(c: Context?, i: Intent?) {
        // Nothing here clears the flag, so once set it stays true.
        if (i != null && i.getIntExtra("key", 0) == 41) {
            done.element = true
        }
    }
}
