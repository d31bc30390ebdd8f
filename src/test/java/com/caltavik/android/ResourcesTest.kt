package com.caltavik.android

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.harley_davidson.hdu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun linkedTableKeepsTheFirstCommitsIdsAndInflatesItsLayouts() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(0x7f0d001d, R.layout.activity_splash)
        assertEquals(0x7f1401dd, R.style.SplashTheme)
        assertEquals("activity_splash", context.resources.getResourceEntryName(R.layout.activity_splash))
        val themed = android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = LayoutInflater.from(themed).inflate(R.layout.activity_splash, null)
        assertEquals("layout/activity_splash_0", root.tag)
    }
}
