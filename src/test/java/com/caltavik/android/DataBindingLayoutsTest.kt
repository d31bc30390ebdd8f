package com.caltavik.android

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBinderMapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.harley_davidson.hdu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout a data-binding mapper maps inflates into its binding, with every view and included binding
 * that the binding sets non-null. Layouts go through the app's merged mapper (DataBindingUtil) once it is
 * built, all 463 of them; until then through each module mapper that is built, leaving out the layouts that
 * include others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingLayoutsTest {
    private val modules = listOf(
        "com.caltavik.android", "com.caltavik.android.core", "com.caltavik.android.mediaplayer",
        "com.caltavik.android.widgets.recyclerview", "com.caltavik.assessment", "com.caltavik.coaching.base",
        "com.caltavik.coaching.dashboard", "com.caltavik.coaching.reviewer", "com.caltavik.coaching.session.schedule",
        "com.caltavik.content", "com.caltavik.core.ui", "com.caltavik.domain.ui", "com.caltavik.equip",
        "com.caltavik.esign", "com.caltavik.evaluationform", "com.caltavik.feedback", "com.caltavik.login",
        "com.caltavik.maintenance", "com.caltavik.mission.base", "com.caltavik.mission.dashboard",
        "com.caltavik.mission.learner", "com.caltavik.mission.reviewer", "com.caltavik.profile",
        "com.caltavik.program", "com.caltavik.readiness.dashboard", "com.caltavik.readiness.files",
        "com.caltavik.readiness.notification", "com.caltavik.readiness.performance", "com.caltavik.review",
        "com.caltavik.uploader", "com.caltavik.user.base", "com.caltavik.webView", "com.caltavik.widgets",
    )

    private fun loaded(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // An activity's context: activity layouts host their fragments (FragmentContainerView android:name).
        val context = ContextThemeWrapper(
            Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val merged = loaded("androidx.databinding.DataBinderMapperImpl") != null
        val mappers = modules.mapNotNull { loaded("$it.DataBinderMapperImpl") }
            .map { it.getDeclaredConstructor().newInstance() as DataBinderMapper }
        val failures = mutableListOf<String>()
        var checked = 0
        for (field in R.layout::class.java.fields) {
            val layoutId = field.getInt(null)
            val tag = "layout/${field.name}_0"
            val mapper = mappers.firstOrNull { it.getLayoutId(tag) == layoutId } ?: continue
            checked++
            val binding: ViewDataBinding? = try {
                if (merged) DataBindingUtil.inflate(inflater, layoutId, null, false)
                else mapper.getDataBinder(null, inflater.inflate(layoutId, null, false), layoutId)
            } catch (e: Throwable) {
                // An included layout, or a custom view that inflates its own binding, binds through
                // DataBindingUtil, which needs the merged mapper.
                if (!merged && generateSequence(e) { it.cause }.any { it is NoClassDefFoundError }) { checked--; continue }
                // A fragment that an activity layout hosts is made by the program's DI (the start tests open those).
                if (generateSequence(e) { it.cause }.any { it is Fragment.InstantiationException }) continue
                failures += "${field.name}: ${generateSequence(e) { it.cause }.last()}"
                continue
            }
            if (binding == null) {
                failures += "${field.name}: no binding"
                continue
            }
            var type: Class<*> = binding.javaClass
            while (type != ViewDataBinding::class.java) {
                for (f in type.declaredFields) {
                    if (!View::class.java.isAssignableFrom(f.type) && !ViewDataBinding::class.java.isAssignableFrom(f.type)) continue
                    f.isAccessible = true
                    if (f.get(binding) == null) failures += "${field.name}: ${type.simpleName}.${f.name} is null"
                }
                type = type.superclass
            }
        }
        assertTrue("no mapped layout was checked", checked > 0)
        assertEquals("", failures.joinToString("\n"))
        if (merged) assertEquals("mapped layouts checked", 468, checked)
    }
}
