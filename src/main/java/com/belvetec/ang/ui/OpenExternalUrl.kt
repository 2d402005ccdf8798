/*
 * One Context extension that opens a support or web address in whatever app views it.
 */
package com.belvetec.ang.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [rawUrl] in a viewer, with http:// when it names no scheme; a blank one shows [label]'s notice instead. */
fun Context.openExternalUrl(rawUrl: String?, label: String, showToast: (String) -> Unit) {
    val url = rawUrl?.trim().orEmpty()
    if (url.isEmpty()) return showToast("$label 功能待接入")
    val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
}
