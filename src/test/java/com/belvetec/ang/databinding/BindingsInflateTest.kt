/*
 * Checks every view binding class by inflating its layout with the app theme and then binding the
 * root again, so a layout that cannot inflate or bind fails here.
 */
package com.belvetec.ang.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.belvetec.ang.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Binding classes are found by listing the class files beside ActivityHomeBinding, which
        // only works when test classes are loaded from a directory.
        val dir = File(javaClass.getResource("ActivityHomeBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // This count of 48 must change whenever a layout is added or removed.
        assertEquals(48, names.size)
        for (name in names) {
            val cls = Class.forName("com.belvetec.ang.databinding.$name")
            val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val rebound = cls.getMethod("bind", View::class.java).invoke(null, binding.root) as ViewBinding
            // bind on the inflated root must give back that same root; the binding's name serves
            // as the failure message.
            assertSame(name, binding.root, rebound.root)
        }
    }
}
