/*
 * Builds the single leaderboard page for the hall-of-fame screen. loadLeaderboard combines
 * leaderboard and aggregated settings for an entity into a LeaderboardConfig and caches it.
 * createTabConfig then turns it into a PageFragmentHolder naming either the aggregated or the
 * plain leaderboard fragment. Loading and idle states are posted to viewStateLiveData around that
 * call, and failures go to the content error consumer. The selected tab and source screen live in
 * the SavedStateHandle. A separate check decides whether leaderboards are enabled, preferring
 * freshly fetched company settings over the local copy.
 */
package com.caltavik.android.modules.hof

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.factory.LeaderboardRepository
import app.factory.hof.LeaderboardTab
import app.result.mapToResult
import app.session.AppSessionStore
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.core.beans.Result
import com.caltavik.android.datasource.modules.leaderboard.LeaderboardConfig
import com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragment
import com.caltavik.android.modules.hof.leaderboard.LeaderboardFragment
import com.caltavik.content.R
import viewmodel2.AssistedFactory
import login.LoginApi
import navigation.events.getIntOrNull
import app.pager.PageFragmentHolder
import io.reactivex.Single
import ui.state2.UiState
import viewmodel.contentErrorConsumer

class HOFViewModel(
    private val handle: SavedStateHandle,
    private val hofRepository: LeaderboardRepository,
    private var loginDataSource: LoginApi,
    private val userContext: AppSessionStore,
) : BaseNavigatorViewModel() {
    /**
     * Set from loadLeaderboard's combined settings before the tab is built. It stays null until
     * the first load succeeds.
     */
    var leaderboardConfig: LeaderboardConfig? = null

    interface Factory : AssistedFactory<HOFViewModel>


    /**
     * Create our tab config the leaderboard tab used to view user's leaderboard
     */
    private fun createTabConfig(config: LeaderboardConfig?): PageFragmentHolder {
        /**
         * Only hall-of-fame configs become a tab. A null config, or an isHallofFame that is false
         * or null, throws. That exception becomes an error in loadLeaderboard's chain.
         */
        if (config == null || config.leaderBoardSettings?.isHallofFame != true) {
            throw IllegalStateException()
        }

        val bundle = bundleOf(
            "entityId" to (config.entityId),
            "fromScreen" to getFromScreen()
        )
        /**
         * Enabled aggregated settings select AggregatedLeaderboardFragment and also pass the whole
         * config. Disabled or missing aggregated settings fall to LeaderboardFragment, which gets
         * only entityId and fromScreen.
         */
        return if (config.aggLeaderBoardSettings?.enabled == true) {
            bundle.putParcelable(
                "com.caltavik:ARGS:AggregatedLeaderboardFragment:OPT_STATUS",
                config
            )
            PageFragmentHolder(
                null,
                bundle,
                AggregatedLeaderboardFragment::class.java.name
            )
        } else {
            PageFragmentHolder(
                null,
                bundle,
                LeaderboardFragment::class.java.name
            )
        }
    }

    private fun reportError(throwable: Throwable) {
        contentErrorConsumer().accept(throwable)
    }

    private fun showLoadingState() {
        // postValue lets this run from any thread. The value reaches observers later on the main
        // thread.
        viewStateLiveData.postValue(UiState.Loading())
    }

    private fun showContentState2() {
        viewStateLiveData.postValue(UiState.Idle)
    }

    fun isLeaderboardEnabled(localCompanySetting: CompanySetting): Single<Boolean> {
        return loginDataSource.fetchCompanySettings(userContext.companyUrl, true)
            .mapToResult()
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        // Enabled only when the flag is exactly false. A null flag counts as
                        // disabled, so null gives false.
                        result.data.disabledLeaderBoardForAll == false
                    }
                    is Result.Error -> {
                        // If the fetch fails, the caller's local setting decides, using the same
                        // exactly-false rule.
                        localCompanySetting.disabledLeaderBoardForAll == false
                    }
                }
            }
    }

    override fun getFromScreen() = handle.get<String>("fromScreen") ?: ""


    /**
     * Falls back to the SUMMARY_TAB ordinal when no tab has been stored.
     */
    fun getSelectedTab() = handle.getIntOrNull("selectedTab") ?: LeaderboardTab.SUMMARY_TAB.ordinal

    fun setSelectedTab(tab: Int?) {
        handle["selectedTab"] = tab
    }

    override fun getTrackingPageData() = mapOf("redirected_from" to getFromScreen())

    override fun getTrackingPageName() = "do_not_track_me"

    /**
     * This function is used to construct our tabs
     * @return the tabs configs for us to display their corresponding fragments
     */
    fun loadLeaderboard(entityId: String): Single<Result<PageFragmentHolder>> {
        // zip emits once both settings requests succeed. If either fails, the whole Single fails.
        return Single.zip(
            hofRepository.getLeaderboardSettings(entityId),
            hofRepository.getAggSettings(entityId),
            { leaderboardSettings, aggSettings ->
                LeaderboardConfig(
                    entityId, leaderboardSettings,
                    aggSettings
                )
            }
        ).doOnSuccess {
            // Cached before createTabConfig runs, so the config is kept even when tab creation
            // then throws.
            leaderboardConfig = it
        }.map { config ->
            createTabConfig(config)
        }
            .doOnSubscribe {
                // Loading is posted on every subscription, so each retry re-enters the loading
                // state.
                showLoadingState()
            }.mapToResult().doOnSuccess {
                // These side effects only update the view state. The caller still receives the
                // same Result.
                when (it) {
                    is Result.Success -> {
                        showContentState2()
                    }
                    is Result.Error -> {
                        // Idle is posted only on success. Errors are reported instead, and nothing
                        // here clears the loading state.
                        reportError(it.throwable)
                    }
                }
            }
    }
}
