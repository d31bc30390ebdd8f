package com.caltavik.felix.widget.models

import android.app.Application
import arrow.core.Either
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.utils.ActionId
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
 * The widget dashboard read offline: a page config saved through the page model comes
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

    @Test
    fun unreadableCachedWidgetListIsAFrameworkErrorWithoutRemoteCall() {
        AndroidConfig.initialize(RuntimeEnvironment.getApplication())
        val repository = DashboardWidgetModel().widgetDashboardRepository
        repository.localDatasource.updateValueByKeyInPreference("supportedWidgetIdList", "not json", ActionId.empty())

        // no stand-in server runs here: the answer comes from the cache alone
        val result = runBlocking {
            repository.fetchDashboardData(WidgetDashboardRequest(fetchRemote = true, isHomePageMigrated = true), ActionId.empty())
        }

        assertEquals(ErrorType.Framework("supportedWidgetIdList"), (result as Either.Left).value.type)
    }
}
