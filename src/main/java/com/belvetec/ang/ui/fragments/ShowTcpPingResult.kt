/*
 * Hides the TCP progress bar, then shows the delay, or a failure text for a negative delay, which
 * is also reported.
 */
package com.belvetec.ang.ui.fragments

/** 显示TCP检测结果 */
suspend fun showTcpPingResult(fragment: HomeFragment, delay: Long) {
    fragment.pbTcp?.visibility = android.view.View.GONE
    fragment.tvTcpResult?.text = if (delay >= 0) "${delay}ms" else "失败"
    if (delay < 0) fragment.reportUserEventLog("连接检测失败", "TCP Ping失败")
}
