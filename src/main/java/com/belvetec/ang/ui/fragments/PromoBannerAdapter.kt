/*
 * RecyclerView adapter that shows a list of image URLs as a looping pager, reporting Int.MAX_VALUE
 * items and mapping positions back by modulo. Each holder checks a shared bitmap cache, otherwise
 * loads off the main thread on the given scope, caches the result and shows it only if still bound
 * to that URL.
 */
package com.belvetec.ang.ui.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Infinitely looping paging adapter for promo banners.
 */
internal class PromoBannerAdapter(
    private val urls: List<String>,
    private val scope: CoroutineScope,
    private val bitmapCache: MutableMap<String, Bitmap?>,
    private val imageLoader: (String) -> Bitmap?
) : RecyclerView.Adapter<PromoBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
            setBackgroundColor(Color.TRANSPARENT)
            setImageDrawable(null)
        }
        return BannerViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // With 4 urls, position 9 shows urls[1]; an empty list reports zero items, so this never
        // divides by zero.
        val url = urls[position % urls.size]
        holder.bind(url, scope, bitmapCache, imageLoader)
    }

    override fun onViewRecycled(holder: BannerViewHolder) {
        // Cancels the pending load so a late result cannot land in a reused view.
        holder.cancel()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        // One banner or none is shown without looping.
        return if (urls.size > 1) Int.MAX_VALUE else urls.size
    }

    fun realItemCount(): Int = urls.size

    // Start near the middle, aligned to the first banner
    fun initialPosition(): Int {
        if (urls.size <= 1) return 0
        val mid = Int.MAX_VALUE / 2
        // With 4 urls, mid 1073741823 leaves remainder 3, giving 1073741820, which maps to
        // urls[0].
        return mid - (mid % urls.size)
    }

    internal class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        private var loadJob: Job? = null
        var boundUrl: String? = null

        fun bind(
            url: String,
            scope: CoroutineScope,
            bitmapCache: MutableMap<String, Bitmap?>,
            imageLoader: (String) -> Bitmap?
        ) {
            // Stops the previous URL's load so it cannot overwrite this binding.
            loadJob?.cancel()
            boundUrl = url

            if (url.isBlank()) {
                // Show placeholder
                imageView.setImageResource(R.drawable.home_tehui)
                return
            }

            // containsKey matters because a null value records an earlier failed load, which shows
            // the placeholder without retrying.
            if (bitmapCache.containsKey(url)) {
                val cached = bitmapCache[url]
                if (cached != null) {
                    imageView.setImageBitmap(cached)
                } else {
                    imageView.setImageResource(R.drawable.home_tehui)
                }
                return
            }

            // Clear the image while loading
            imageView.setImageDrawable(null)

            loadJob = scope.launch {
                val bmp = withContext(Dispatchers.IO) {
                    imageLoader(url)
                }
                // Failures are cached too, as null.
                bitmapCache[url] = bmp
                // The holder may have been rebound to another URL while loading.
                if (boundUrl == url) {
                    if (bmp != null) {
                        imageView.setImageBitmap(bmp)
                    } else {
                        imageView.setImageResource(R.drawable.home_tehui)
                    }
                }
            }
        }

        fun cancel() {
            loadJob?.cancel()
            loadJob = null
            // Clearing boundUrl makes any load still finishing skip the view update.
            boundUrl = null
        }
    }
}
