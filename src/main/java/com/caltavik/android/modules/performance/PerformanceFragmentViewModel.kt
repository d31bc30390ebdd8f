/*
 * Gives the performance screen its stored stats update time and a refresh state stream.
 * observeStatsUpdatedTime reads a long preference, which defaults to -1, and emits again each time
 * it changes. refreshSubject holds the latest PullToRefresh value for every subscriber.
 */
package com.caltavik.android.modules.performance

import androidx.lifecycle.SavedStateHandle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.base.viewmodel.BaseViewModel
import viewmodel2.AssistedFactory
import io.reactivex.Observable
import app.ui.PullToRefresh

class PerformanceFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val rxSharedPreferences: RxSharedPreferences,
) : BaseViewModel() {

    /**
     * Created empty, so a subscriber gets the most recently pushed state but nothing before the
     * first push.
     */
    val refreshSubject: io.reactivex.subjects.BehaviorSubject<PullToRefresh> = io.reactivex.subjects.BehaviorSubject.create()

    fun observeStatsUpdatedTime(): Observable<Long> =
        rxSharedPreferences.getLong(PREF_PERFORMANCE_STATS_UPDATED_TIME, -1).asObservable()

    override fun getFromScreen(): String = savedStateHandle["fromScreen"] ?: ""

    override fun getTrackingPageName(): String = "learner_performance_page"

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "redirected_from" to getFromScreen()
    )

    companion object {

        const val PREF_PERFORMANCE_STATS_UPDATED_TIME =
            "Pref:com.caltavik.PERFORMANCE_STATS_UPDATED_TIME"
    }

    interface PerformanceViewModelFactory :
        AssistedFactory<PerformanceFragmentViewModel>
}
