/*
 * Loads a site icon bitmap on the IO dispatcher, then resumes on the caller's context to cache and
 * show it, or to show a fallback drawable when loading returns null.
 */
package com.belvetec.ang.ui.fragments

import android.widget.ImageView
import com.belvetec.ang.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareFragment.loadSiteIcon(imageView: ImageView, url: String) {
    val bitmap = withContext(Dispatchers.IO) {
        loadBitmapFromCacheOrNetwork(url)
    }
    // Only touch the view if it still belongs to this url
    if (bitmap != null && imageView.tag == url) {
        // The bitmap is cached only when the tag still matches.
        siteIconCache[url] = bitmap
        imageView.setImageBitmap(bitmap)
    } else if (bitmap == null && imageView.tag == url) {
        imageView.setImageResource(R.drawable.reward_google)
    }
}
