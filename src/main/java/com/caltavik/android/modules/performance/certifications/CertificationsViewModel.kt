/*
 * Exposes certifications from the performance data source, plus tracking data naming the screen
 * the user came from, which is read from saved state.
 */
package com.caltavik.android.modules.performance.certifications

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import performance.PerformanceDataSource
import viewmodel.ViewModelAssistedFactory

class CertificationsViewModel(
    private val handle: SavedStateHandle,
    private val performanceDataSource: PerformanceDataSource,
) : BaseNavigatorViewModel() {

    /**
     * Because this is a getter, each read calls getCertifications again instead of keeping one
     * result.
     */
    val certifications get() = performanceDataSource.getCertifications()

    interface Factory : ViewModelAssistedFactory<CertificationsViewModel>

    /**
     * Returns an empty string when no fromScreen value was saved.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = "do_not_track_me"
    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to getFromScreen())
}
