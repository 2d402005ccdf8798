/*
 * Extends ViewPager2 with a page change that lasts a chosen time, by starting its own smooth
 * scroller on the pager's inner RecyclerView layout manager.
 */
package com.belvetec.ang.ui.fragments

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

fun ViewPager2.setCurrentItemWithDuration(item: Int, durationMs: Long) {
    // The pager's first child is cast to RecyclerView; any other child gives null and leads to the
    // plain fallback below.
    val recyclerView = getChildAt(0) as? RecyclerView
    // 无法取得 LinearLayoutManager 时退回普通的平滑切换
    val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: run {
        setCurrentItem(item, true)
        return
    }
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val pageWidth = maxOf(this@setCurrentItemWithDuration.width, 1)
            val pages = maxOf(abs(item - currentItem), 1)
            // Milliseconds per pixel over the whole jump: for example, 600 ms across 2 pages of
            // 1080 px gives 600 / 2160 ≈ 0.28. The max guards keep the divisor above zero.
            return durationMs.toFloat() / (pageWidth * pages)
        }
        // Both overrides ignore dx and return the full duration.
        override fun calculateTimeForScrolling(dx: Int) = durationMs.toInt()
        override fun calculateTimeForDeceleration(dx: Int) = durationMs.toInt()
    }.also { it.targetPosition = item }
    layoutManager.startSmoothScroll(smoothScroller)
}
