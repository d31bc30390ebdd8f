package com.caltavik.felix.widget.models

import android.app.Application
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 13, the widget dashboard read offline: a page config saved through the page model comes
 * out of the dashboard model, mapped and finished once the remote side reports success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardWidgetModelTest {

    @Test
    fun storedDashboardIsMappedAndCombinedWithTheRemoteState() {
        AndroidConfig.initialize(RuntimeEnvironment.getApplication())
        PageWidgetModel().saveDashboardDataAssets(
            "101",
            """{"id":"home","sections":[{"id":"s1","name":"Top","widgets":[]},{"id":"s2","name":"Empty"}]}""",
            emptyMap()
        )

        val model = DashboardWidgetModel()
        model.fetchDashboardData(WidgetDashboardRequest(fetchRemote = false))
        val result = runBlocking { withTimeout(30_000) { model._dashBoardOutput.first { !it.isLoading() } } }

        assertFalse(result.isFailure())
        val response = result.orNull!!.response!!
        assertEquals("home", response.id)
        assertEquals(listOf("s1", "s2"), response.sections!!.map { it.id })
        // a section stored without a widget list comes back with an empty one
        assertEquals(emptyList<Any>(), response.sections!![1].widgets)
    }
}
