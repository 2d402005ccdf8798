/*
 * Sets a caller-held Boolean from the int extra "key" of each broadcast it receives.
 */
package com.belvetec.ang.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Ref

/** 查询运行状态的广播接收器：key 为 11 时置 true，为 12 时置 false */
fun runningStateReceiver(result: Ref.ObjectRef<Boolean?>): BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(c: Context?, i: Intent?) {
        // A null intent or any other key leaves result as it was.
        when (i?.getIntExtra("key", 0)) {
            11 -> result.element = true
            12 -> result.element = false
        }
    }
}
