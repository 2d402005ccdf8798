package com.belvetec.ang.ui.fragments

// Stands in for ShareRewardGuide.kt (on build.excludes) until HomeActivity and HomeGuideOverlayView join the build;
// then delete this file and take ShareRewardGuide.kt off the list.
fun ShareFragment.maybeShowRewardGuide() = Unit
