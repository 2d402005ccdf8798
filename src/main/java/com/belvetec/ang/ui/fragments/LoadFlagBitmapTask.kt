/*
 * Loads a flag image by passing the normalized URL to the fragment's fetchBitmap and returning its
 * result, which may be null.
 */
package com.belvetec.ang.ui.fragments

import android.graphics.Bitmap

class LoadFlagBitmapTask(
    private val homeFragment: HomeFragment,
    private val normalizedUrl: String
) {
    fun load(): Bitmap? {
        return homeFragment.fetchBitmap(normalizedUrl)
    }
}
