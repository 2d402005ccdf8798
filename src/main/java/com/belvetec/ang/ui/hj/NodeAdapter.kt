/*
 * A RecyclerView adapter that shows node rows with a name, a delay, a flag image, a selection
 * marker and an optional FREE tag, and reports taps by position. submit replaces the list and tab,
 * and setCurrent moves the selection; each bind hands the holder the adapter's coroutine scope and
 * its set of in-flight flag URLs. A flag is looked up first in a process-wide memory cache, then
 * in a PNG file under cacheDir/node_flags named by the URL's MD5, and last over HTTP. A successful
 * download fills both caches and rebinds every row.
 */
package com.belvetec.ang.ui.hj

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ItemNodeBinding
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NodeAdapter(
    private val onClick: (index: Int) -> Unit
) : RecyclerView.Adapter<NodeAdapter.VH>() {

    /**
     * Row positions, currentIndex and bindingAdapterPosition all index into this list, which only
     * submit replaces.
     */
    private var items: List<NodeItem> = emptyList()
    /**
     * The selection starts at 0, so the first row shows as selected until setCurrent is called;
     * submit does not reset it.
     */
    private var currentIndex: Int = 0
    /**
     * A value of 0 gives the FREE tag a teal background, and any other value gives it gold.
     */
    private var vipTab: Int = 0
    /**
     * Main dispatcher, so image updates after the IO fetch run on the UI thread; SupervisorJob, so
     * one failed download does not cancel the others.
     */
    private val imageScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Read and written only from the main thread: the check in loadFlag runs during bind, and the
     * removal in finally resumes on Main after withContext.
     */
    private val loadingFlagUrls = mutableSetOf<String>()

    /**
     * Kept in the companion, so every adapter instance shares it; with LruCache's default sizing
     * the 50 counts bitmaps, not bytes.
     */
    companion object {
        // In-memory cache of decoded flag bitmaps, keyed by URL.
        private val flagCache = LruCache<String, Bitmap>(50)
    }

    /**
     * Rebinds everything because both the rows and the tag colour may change; the caller must call
     * setCurrent itself if the selected position moves.
     */
    fun submit(list: List<NodeItem>, tab: Int) {
        items = list
        vipTab = tab
        notifyDataSetChanged()
    }

    /**
     * Moving the selection from 2 to 5 rebinds just rows 2 and 5; an old index left out of range
     * by a shorter list is skipped.
     */
    fun setCurrent(pos: Int) {
        val old = currentIndex
        currentIndex = pos
        // Only rebind the previously and newly selected rows.
        if (old in items.indices) notifyItemChanged(old)
        if (pos in items.indices) notifyItemChanged(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNodeBinding.inflate(inflater, parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // This rebinds every row once any flag download succeeds, so rows that skipped a duplicate
        // download pick up the cached bitmap. A failed one rebinds nothing, so it is not retried
        // over and over.
        holder.bind(items[position], position == currentIndex, vipTab, onClick, imageScope, loadingFlagUrls) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Cancelling here ends any downloads still running once the list lets go of this adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        imageScope.cancel()
    }

    class VH(private val b: ItemNodeBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(
            item: NodeItem,
            selected: Boolean,
            vipTab: Int,
            onClick: (index: Int) -> Unit,
            scope: CoroutineScope,
            loadingUrls: MutableSet<String>,
            onFlagLoaded: () -> Unit
        ) {
            val cGreen = Color.parseColor("#24B694")
            val cDark = Color.parseColor("#1A1C32")
            val cGray = Color.parseColor("#444444")

            b.tvName.text = item.name
            // A delay of 120 shows as "120m/s".
            b.tvDelay.text = "${item.delayMs}m/s"
            b.tvDelay.setTextColor(if (selected) cGreen else cDark)

            // Flag
            loadFlag(item.flagUrl, scope, loadingUrls, onFlagLoaded)

            // Selection dot
            b.vDot.background = circleDrawable(cGreen)
            b.vDot.isVisible = selected

            b.card.strokeColor = Color.WHITE
            b.card.setCardBackgroundColor(Color.WHITE)

            // Selection icon
            b.selOuter.background = if (selected) null else ringDrawable(cGray)
            b.selOuter.setImageResource(if (selected) R.drawable.node_list_click else 0)
            b.selInner.isVisible = false

            // FREE tag
            if (item.free) {
                b.tvFree.isVisible = true
                val bg = if (vipTab == 0) "#50DEC6" else "#D8B25A"
                b.tvFree.background = freeTagDrawable(Color.parseColor(bg))
            } else {
                b.tvFree.isVisible = false
            }

            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after rows move.
            b.root.setOnClickListener { onClick(bindingAdapterPosition) }
        }

        private fun loadFlag(
            url: String?,
            scope: CoroutineScope,
            loadingUrls: MutableSet<String>,
            onFlagLoaded: () -> Unit
        ) {
            // The tag marks which URL this recycled view now shows, so a late result for an
            // earlier URL is not painted onto it.
            b.ivFlag.tag = url
            if (url.isNullOrBlank()) {
                b.ivFlag.setImageResource(R.drawable.flag_default)
                return
            }

            // Check memory cache
            val cached = flagCache.get(url)
            if (cached != null) {
                b.ivFlag.setImageBitmap(cached)
                return
            }

            // The placeholder stays while loading. If another row is already fetching this URL,
            // this row waits for the rebind that follows a successful load and then reads the
            // memory cache.
            b.ivFlag.setImageResource(R.drawable.flag_default)
            // Avoid launching duplicate downloads for the same flag URL.
            if (loadingUrls.contains(url)) return
            loadingUrls.add(url)

            // A null bitmap skips the rebind, but finally still clears the in-flight mark, so a
            // later bind can try again.
            scope.launch {
                try {
                    val bmp = withContext(Dispatchers.IO) { fetchBitmap(url) }
                    if (bmp != null) {
                        flagCache.put(url, bmp)
                        // Only update UI when view is still bound to this url (tag match)
                        if (b.ivFlag.tag == url) {
                            b.ivFlag.setImageBitmap(bmp)
                        }
                        onFlagLoaded()
                    }
                } finally {
                    loadingUrls.remove(url)
                }
            }
        }

        /**
         * Disk is checked before the network, and only a decoded network bitmap is written back to
         * disk.
         */
        private fun fetchBitmap(url: String): Bitmap? {
            loadBitmapFromDisk(url)?.let { return it }
            return fetchBitmapFromNetwork(url)?.also { saveBitmapToDisk(url, it) }
        }

        private fun fetchBitmapFromNetwork(url: String): Bitmap? {
            return runCatching {
                // Any failure, such as a bad URL, a timeout after 5 seconds or an HTTP error
                // stream, becomes null through runCatching; decodeStream also returns null for
                // data that is not an image.
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 5000
                    readTimeout = 5000
                    doInput = true
                }
                try {
                    conn.inputStream.use { input ->
                        BitmapFactory.decodeStream(input)
                    }
                } finally {
                    conn.disconnect()
                }
            }.getOrNull()
        }

        private fun loadBitmapFromDisk(url: String): Bitmap? {
            val file = getNodeFlagCacheFile(url)
            if (!file.exists()) return null
            val bitmap = runCatching { BitmapFactory.decodeFile(file.absolutePath) }
                .getOrNull()
            // Drop cache files that can no longer be decoded.
            if (bitmap == null) file.delete()
            return bitmap
        }

        /**
         * Write errors are swallowed, so the only cost is a new download on a later cold start.
         */
        private fun saveBitmapToDisk(url: String, bitmap: Bitmap) {
            val file = getNodeFlagCacheFile(url)
            runCatching {
                file.parentFile?.mkdirs()
                file.outputStream().use { output ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }
            }
        }

        private fun getNodeFlagCacheFile(url: String): File {
            // The hex digest gives a fixed 32-character file name whatever characters the URL
            // holds.
            return File(itemView.context.cacheDir, "node_flags/${url.md5()}.png")
        }

        private fun String.md5(): String {
            val digest = MessageDigest.getInstance("MD5")
            // Each of the 16 digest bytes becomes two hex digits; %x formats a negative byte as
            // unsigned, so -1 becomes "ff".
            return digest.digest(toByteArray(Charsets.UTF_8)).joinToString("") { byte ->
                "%02x".format(byte)
            }
        }

        private fun circleDrawable(color: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
        }

        private fun ringDrawable(strokeColor: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.TRANSPARENT)
                // At a density of 2.75, 1dp becomes 2.75px, which rounds to a 3px stroke.
                setStroke(dpI(1f), strokeColor)
            }
        }

        private fun freeTagDrawable(bg: Int): GradientDrawable {
            // Top-right and bottom-left corners rounded
            val r = dpF(16f)
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bg)
                // GradientDrawable reads cornerRadii as x,y pairs in the order top-left,
                // top-right, bottom-right, bottom-left.
                cornerRadii = floatArrayOf(
                    0f, 0f,   // top-left
                    r, r,     // top-right
                    0f, 0f,   // bottom-right
                    r, r      // bottom-left
                )
            }
        }

        private fun dpI(dp: Float): Int {
            val d = itemView.resources.displayMetrics.density
            return (dp * d).roundToInt()
        }

        /**
         * Unlike dpI, this keeps the fraction, which corner radii accept.
         */
        private fun dpF(dp: Float): Float {
            val d = itemView.resources.displayMetrics.density
            return dp * d
        }
    }
}
