/*
 * Loads the aggregated leaderboard for an entity and lets the user opt in or out of it. Each
 * entity id pushed into entityIdSubject fetches the opt status (copied onto the company settings)
 * and the sectional rankings, combines them into one SectionData and caches it. The page's load,
 * empty and error states go to the inherited viewStateLiveData. Opt changes report through the
 * separate uiState and patch the cached data. A caller must subscribe to loadLeaderboardData
 * before pushing ids, since the subject does not replay earlier ones.
 */
package com.caltavik.android.modules.hof.aggrigated

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import viewmodel2.AssistedFactory
import app.di.providers.EntityDataSource
import app.drawer.UiResult
import app.error.state.ContentError
import app.factory.LeaderboardRepository
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.leaderboard.GetOptedStatusResponse
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R
import io.reactivex.Flowable
import io.reactivex.Observable
import ui.state.AFViewState
import ui.state.SectionData
import ui.state2.UiState
import viewmodel.contentErrorConsumer

class AggregatedLeaderboardFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val hofRepository: LeaderboardRepository,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
) : BaseNavigatorViewModel() {

    /**
     * PublishSubject emits only to current subscribers, so an id pushed before loadLeaderboardData
     * is subscribed is dropped.
     */
    private val entityIdSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create<String>()
    private var entityVo: EntityVo? = null
    private val uiState = MutableLiveData<AFViewState>()
    private var leaderboardData: SectionData? = null

    fun getEntityVo() = entityVo

    fun getUiState() = uiState


    fun getLeaderboardData() = leaderboardData


    interface Factory : AssistedFactory<AggregatedLeaderboardFragmentViewModel>

    /**
     * The page starts in Loading until the first combined result arrives through handleDataResult.
     */
    init {
        trackPageView()
        viewStateLiveData.value = UiState.Loading()
    }

    override fun getScreenName(): String {
        // Falls back to an empty string when the saved state has no fromScreen entry.
        return handle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageName(): String {
        return "module_peers_page"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getScreenName())
    }

    fun getEntityIdSubject() = entityIdSubject

    fun getEntity(entityId: String): Flowable<EntityVo> {
        return entityRepository.getEntity(entityId, "", false)
    }

    private fun fetchOptStatus(): Observable<GetOptedStatusResponse> {
        return hofRepository.getOptedStatus().subscribeIoObserveMain()
    }

    /**
     * Side effect: writes the fetched optedState into the session's aggLBSettings, and skips the
     * write when those settings are null, so later readers of companySettings see the current opt
     * status.
     */
    private fun fetchSettingsWithOptStatus(): Observable<Pair<CompanySetting, GetOptedStatusResponse>> {
        return fetchOptStatus().map {
            val setting = userContext.companySettings
            if (setting.aggLBSettings != null)
                setting.aggLBSettings!!.signUpOptIn = it.optedState
            setting to it
        }
    }

    fun loadLeaderboardData(): Observable<Result<SectionData>> {
        // Each emitted entity id reloads the settings and the sectional rankings together
        val sectionObs = entityIdSubject.switchMap {
            val settingsSource = fetchSettingsWithOptStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val sectionsSource =
                hofRepository.getSectionalRankings(it).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // combineLatest emits only after both sources have emitted at least once, so a failure
            // or an empty completion in either one means no SectionData.
            Observable.combineLatest(
                settingsSource,
                sectionsSource, { p, n ->
                    SectionData(p.first, p.second.optedState, n)
                },
            )
        }.mapToResult().subscribeIoObserveMain().doOnNext {
            handleDataResult(it)
        }
        return sectionObs
    }

    private fun handleDataResult(result: Result<SectionData>) {
        trackPageLeave()
        when (result) {
            is Result.Success -> {
                leaderboardData = result.data
                // A successful response with no sections shows the empty-leaderboard state rather
                // than Idle.
                if (result.data.sectionList.isEmpty()) {
                    viewStateLiveData.value = UiState.Empty(
                        emptyImage = R.drawable.ic_empty_state,
                        emptyMessage = resourceHelper.getString(com.caltavik.content.R.string.message_empty_leaderboard),
                    )
                } else {
                    viewStateLiveData.value = UiState.Idle
                }
            }
            is Result.Error -> {
                contentErrorConsumer().accept(result.throwable)
            }
        }
    }

    fun optIn(): Observable<Result<OptedState>> {
        return updateUserOptStatus(OptedState.OPT_IN)
    }

    fun optOut(): Observable<Result<OptedState>> {
        return updateUserOptStatus(OptedState.OPT_OUT)

    }

    private fun updateUserOptStatus(state: OptedState): Observable<Result<OptedState>> {
        return hofRepository.setOptedState(state)
            .doOnSubscribe {
                // postValue is used because doOnSubscribe may run off the main thread, before
                // subscribeIoObserveMain moves emissions to the main thread.
                uiState.postValue(AFViewState(UiResult.LOADING(R.string.loading)))
            }.map {
                it.optedState
            }.mapToResult()
            .subscribeIoObserveMain()
            .doOnNext {
                handleOptStatusResult(it)
            }
    }

    private fun handleOptStatusResult(it: Result<OptedState>) {
        when (it) {
            is Result.Error -> {
                uiState.value = AFViewState(
                    UiResult.FAILURE(
                        errorMessage = com.caltavik.content.R.string.error_unable_to_change_opt_status,
                        error = ContentError.UnableToChangeOptStatus
                    )
                )
            }

            is Result.Success -> {
                // If no leaderboard data was loaded yet, this stays null and only the session
                // settings are refreshed.
                leaderboardData = leaderboardData?.copy(optedState = it.data)
                // Refreshes company settings so they match the newly saved opt state, as
                // fetchSettingsWithOptStatus does on load.
                userContext.loadCompanySettings()
                uiState.value = AFViewState(UiResult.SUCCESS(hasData = true))
            }
        }
    }

    fun setEntityVo(entity: EntityVo?) {
        this.entityVo = entity
    }

    /**
     * Lets the fragment restore or replace the cached data, for example after recreation, without
     * a network reload.
     */
    fun setLeaderboardData(dataObject: SectionData?) {
        this.leaderboardData = dataObject
    }
}
