/*
 * Keeps the current dashboard type in a BehaviorSubject seeded at construction, taking the
 * saved-state value first, then the session override, then WEBVIEW. Every change goes through
 * updateDashboardType, which also writes the session override, so the choice outlives this view
 * model. The subject replays the latest type to any new subscriber.
 */
package com.caltavik.android.modules.asset.dashboard

import androidx.lifecycle.SavedStateHandle
import app.session.AppSessionStore
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import viewmodel2.AssistedFactory

class QuaraNexDashboardHomeFragmentViewModel
constructor(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
) : BaseViewModel() {

    private val dashboardTypeSubject: BehaviorSubject<DashboardViewTypeVo> = BehaviorSubject.create()

    init {
        initDashboardType()
    }

    private fun initDashboardType() {
        // Example: with no assetDashboardType key and an override of NONE, both checks come up
        // empty, so WEBVIEW is stored and emitted.
        resolveDashboardType().takeIf { it != DashboardViewTypeVo.NONE }?.also {
            updateDashboardType(it)
        } ?: kotlin.run {
            getUserDashboardType().takeIf { it != DashboardViewTypeVo.NONE }?.also {
                updateDashboardType(it)
            } ?: kotlin.run {
                updateDashboardType(DashboardViewTypeVo.WEBVIEW)
            }
        }
    }

    val dashboardType: Observable<DashboardViewTypeVo>
        get() = dashboardTypeSubject

    // Returns NONE when the key is missing or holds null. Otherwise the string is converted by
    // DashboardViewTypeVo.from.
    fun resolveDashboardType(): DashboardViewTypeVo =
        if (savedStateHandle.contains("assetDashboardType")) {
            savedStateHandle.get<String>("assetDashboardType")?.let { DashboardViewTypeVo.from(it) }
                ?: DashboardViewTypeVo.NONE
        } else {
            DashboardViewTypeVo.NONE
        }

    fun getUserDashboardType(): DashboardViewTypeVo =
        userContext.dashboardViewTypeOverride

    // Pausing sets the session loading flag to true, and resuming clears it.
    fun pauseTracking() {
        userContext.setLoading(true)
    }

    fun resumeTracking() {
        userContext.setLoading(false)
    }

    fun updateDashboardType(updateDashboardType: DashboardViewTypeVo) {
        // The override is written before emission, so the fragment's map step, which reads
        // getUserDashboardType while handling this emission, sees the new value rather than the
        // old one.
        userContext.dashboardViewTypeOverride = updateDashboardType
        dashboardTypeSubject.onNext(updateDashboardType)
    }

    override fun getFromScreen(): String {
        return savedStateHandle.get<String>("fromScreen").orEmpty()
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }

    /** The web view's name for [updateDashboardType]: its offline button switches the hub to the native dashboard. */
    fun changeDashboardViewType(dashboardViewType: DashboardViewTypeVo) = updateDashboardType(dashboardViewType)

    // This is the assisted factory the fragment hands to FragmentViewModelFactory to build this
    // view model.
    interface Factory : AssistedFactory<QuaraNexDashboardHomeFragmentViewModel>
}
