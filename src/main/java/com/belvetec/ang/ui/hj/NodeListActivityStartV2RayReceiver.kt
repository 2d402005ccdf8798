/*
 * Records the outcome of a service start broadcast in two shared `Ref` holders, so the code that
 * owns those refs can read the result after the broadcast arrives.
 */
package com.belvetec.ang.ui.hj

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlin.jvm.internal.Ref

class NodeListActivityStartV2RayReceiver(
    private val startResult: Ref.ObjectRef<Boolean?>,
    private val failureReason: Ref.ObjectRef<String>
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // 11 and 31 report a started service, 32 a start failure
        when (intent?.getIntExtra("key", 0)) {
            11, 31 -> {
                startResult.element = true
            }

            32 -> {
                // The reason is written before `startResult`, and it falls back to a fixed string
                // when the extra is missing.
                failureReason.element = intent.getStringExtra("content") ?: "service_start_failure"
                startResult.element = false
            }
        }
    }
}
