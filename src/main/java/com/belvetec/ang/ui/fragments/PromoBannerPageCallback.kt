package com.belvetec.ang.ui.fragments

import androidx.viewpager2.widget.ViewPager2

/**
 * An empty ViewPager2 page-change callback that overrides none of the base methods.
 */
class PromoBannerPageCallback : ViewPager2.OnPageChangeCallback() {}
