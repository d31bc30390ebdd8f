/*
 * Decides which dashboard variant to show and exposes it as a stream. On creation it reads the
 * learner profile, maps the profile's dashboard setting to a DashboardViewTypeVo and pushes the
 * result into a BehaviorSubject. Callers may also push values with updateDashBoardType.
 * getDashboardType replays the latest value and pairs it with a fresh profile read, so nothing is
 * emitted until a value has been pushed.
 */
package com.caltavik.android.modules.dashboard

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.login.DashboardViewType
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import app.util.handleThrowable
import factory.BaseViewModelFactory
import app.di.base.LearnerRepository
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class DashboardHomeFragmentViewModel(private val handle: SavedStateHandle,
                                     private val learnerDataSource: LearnerRepository,
                                     private val userContext: AppSessionStore): BaseViewModel() {

    private val dashboardTypeSubject: BehaviorSubject<DashboardViewTypeVo> = BehaviorSubject.create()

    init {
        val freshProfileObservable = learnerDataSource.getLearnerProfileMaybe()
            .subscribeIoObserveIo()

       // Profile errors go to handleThrowable and push no view type. In that case getDashboardType
       // stays silent until updateDashBoardType is called.
       val subscription = freshProfileObservable.map { profile ->
            resolveViewTypeForUser(profile.dashboardPageSettings.view)
        }
            .subscribe({
                           updateDashBoardType(it)
                       }, {
                           handleThrowable(it)
                       })

        subscription.addTo(disposables)
    }

    /**
     * The company setting takes priority: when the mobile widget is enabled, WIDGET is returned
     * whatever the profile says. Otherwise OLD gives NATIVE. NEW keeps the type stored in the
     * session unless that type is NONE, which becomes WEBVIEW; for example, NEW with a stored
     * NATIVE stays NATIVE.
     */
    private fun resolveViewTypeForUser(type: DashboardViewType): DashboardViewTypeVo {
        // If mobile widget is enabled for the company, return widget
        if (userContext.companySettings.isMobileWidgetEnabled) {
            return DashboardViewTypeVo.WIDGET
        }
        return when(type) {
            DashboardViewType.OLD -> DashboardViewTypeVo.NATIVE

            DashboardViewType.NEW -> {
                when (val currentDashboardViewType = currentDashboardViewType()) {
                        DashboardViewTypeVo.NONE -> DashboardViewTypeVo.WEBVIEW
                        else -> currentDashboardViewType
                    }
               }
        }
    }

    private fun currentDashboardViewType(): DashboardViewTypeVo {
        return userContext.dashboardViewType
    }

    // Pairs each requested view type with whether the profile is set to the new dashboard
    fun getDashboardType(): Observable<Pair<Boolean, DashboardViewTypeVo>> =
        dashboardTypeSubject.switchMap { dashboardTypeVo ->
            learnerDataSource.getLearnerProfileMaybe().take(1L).map {
                // take(1) limits each profile read to a single value, and switchMap drops an
                // unfinished read when a newer type arrives.
                Pair(it.dashboardPageSettings.view == DashboardViewType.NEW, dashboardTypeVo)
            }
        }

    fun updateDashBoardType(updateDashboardType: DashboardViewTypeVo) {
        dashboardTypeSubject.onNext(updateDashboardType)
    }

    interface DashboardHomeFragmentViewModelFactory: BaseViewModelFactory<DashboardHomeFragmentViewModel>

    override fun getTrackingPageName(): String = "do_not_track_me"
    override fun getTrackingPageData(): Map<String, String> = mapOf(Pair("redirected_from", getFromScreen()))

    /**
     * Falls back to an empty string when the saved state holds no fromScreen entry, so the
     * tracking map always has a value.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""
}
