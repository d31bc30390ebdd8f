/*
 * Drives a paged leaderboard screen. applyFilters and applyRanking push request objects into
 * requestSubject. observeLeaderboard switch-maps each request into a paged list stream built from
 * LeaderboardDataSourceFactory. Every emission then passes through handleResult to post a UI
 * state, mapResult to turn failures into an empty list and set topRankReached, and
 * findSelectedIndex to locate the current learner's row. requestVo holds the latest request and is
 * shared by observeLeaderboard, which sets it, and applyFilters, which copies it.
 */
package com.caltavik.android.modules.hof.leaderboard

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.leaderboard.LeaderboardFilter
import com.caltavik.android.vos.leaderboard.LeaderboardViewRequestVo
import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.content.R
import viewmodel.contentErrorConsumer
import viewmodel2.AssistedFactory
import app.factory.LeaderboardRepository
import app.leaderboard.LeaderboardDataSourceFactory
import app.paging.toPagingData
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import app.result.mapToResult
import app.session.AppSessionStore
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ui.state2.UiState

class LeaderboardFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val hofRepository: LeaderboardRepository,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
) : BaseNavigatorViewModel() {
    /**
     * Null until a request passes through observeLeaderboard. While it is null, applyFilters
     * copies nothing and emits nothing.
     */
    private var requestVo: LeaderboardViewRequestVo? = null
    var ranking: SectionalRanking? = null
    var rankingEnabled: Boolean = false
    var entity: EntityVo? = null
    private var count: Int? = null
    /**
     * A BehaviorSubject replays the latest request to a new subscriber, so resubscribing to
     * observeLeaderboard reloads the current request.
     */
    val requestSubject: BehaviorSubject<LeaderboardViewRequestVo> = BehaviorSubject.create()
    /**
     * Set by mapResult on each successful page list and passed on as showTopResult in later
     * requests.
     */
    var topRankReached = true

    /**
     * Stays at -1 while the learner's row is not among the items loaded so far.
     */
    var selectedIndex = -1
        private set


    init {
        trackPageView()
        postViewState(UiState.Loading())
    }


    /**
     * Resets selectedIndex, stores the list size in count (null for a null list), then scans for
     * the first item whose id equals the learner id. The return leaves the whole function at that
     * first match. Items can be null because placeholders are enabled.
     */
    private fun findSelectedIndex(leaderboardList: PagedList<LeaderBoardVo>?) {
        selectedIndex = -1
        count = leaderboardList?.size
        leaderboardList ?: return
        leaderboardList.takeIf { it.isNotEmpty() }?.apply {
            forEachIndexed { idx, item: LeaderBoardVo? ->
                if (item?.id == userContext.getLearnerId()) {
                    selectedIndex = idx
                    return
                }
            }
        }
    }


    /**
     * Pages of 10 with a prefetch distance of 5. Placeholders let the list report its full size
     * before every page has loaded.
     */
    private fun createPagingConfig(): PagedList.Config.Builder = PagedList.Config.Builder()
        .setPageSize(10)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(50)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(10)

    /**
     * Turns every result into a PagedList for the adapter. Error and unknown results become an
     * empty list, so downstream code never sees a failure.
     */
    private fun mapResult(it: Result<PagedList<LeaderBoardVo>>): PagedList<LeaderBoardVo> {
        return when (it) {
            is Result.Error -> {
                when (it.throwable) {
                    is NoSuchElementException -> {
                        showEmptyState()
                    }
                    else -> {
                    }
                }
                emptyList<LeaderBoardVo>().toPagingData()
            }

            is Result.Success -> {
                it.data.apply {
                    // Example: with 5 items where item 1 has rank 1, this is true; with only 2
                    // items it is false whatever their ranks are.
                    topRankReached = size >= 3 && get(1)?.rank == 1
                }
            }
            else -> {
                showEmptyState()
                emptyList<LeaderBoardVo>().toPagingData()
            }
        }
    }

    private fun showEmptyState() {
        postViewState(
            UiState.Empty(
                R.drawable.ic_empty_state,
                resourceHelper.getString(R.string.message_empty_leaderboard)
            )
        )
    }

    private fun reportError(it: Throwable) {
        contentErrorConsumer().accept(it)
    }

    private fun showContent() {
        postViewState(UiState.Idle)
    }

    /**
     * Decides the screen state only. A NoSuchElementException, an empty success, or an unknown
     * result shows the empty state. Any other error goes to the content error consumer, and a
     * non-empty success shows content.
     */
    private fun handleResult(it: Result<PagedList<LeaderBoardVo>>) {
        when (it) {
            is Result.Error -> {
                when (it.throwable) {
                    is NoSuchElementException -> showEmptyState()
                    else -> reportError(it.throwable)
                }
            }
            is Result.Success -> {
                if (it.data.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    showContent()
                }
            }
            else -> {
                showEmptyState()
            }
        }
    }

    override fun getTrackingPageName(): String =
        "module_peers_page"

    val userId: String
        get() = userContext.getLearnerId()

    /**
     * Falls back to an empty string when the saved state has no "fromScreen" entry.
     */
    override fun getFromScreen(): String =
        handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> =
        (mapOf(Pair("redirected_from", getFromScreen())))

    fun getCount(): Int? {
        return count
    }


    /**
     * Only the first applied filter's selected values are read. Each emitted request is a copy of
     * requestVo with isRelative turned off.
     */
    fun applyFilters(
        appliedFilters: MutableList<Filter>,
        filters: List<LeaderboardFilter>?,

    ) {
        // If the current request is already unfiltered and the new selection is empty too, it
        // returns so an identical request is not emitted again.
        if (requestVo != null && requestVo?.filters?.isEmpty() == true) {
            if (appliedFilters.isEmpty()) {
                return
            } else {
                appliedFilters.first().selectedValues?.takeIf { it.isNotEmpty() } ?: return
            }
        }

        var createRequest: LeaderboardViewRequestVo? = null

        // Clearing the selection sends the current request again with an empty filter list.
        if (appliedFilters.isEmpty() || appliedFilters.first().selectedValues.isNullOrEmpty()) {
            requestVo?.copy(
                isRelative = false,
                filters = emptyList(),
                showTopResult = topRankReached
            )?.let {
                requestSubject.onNext(it)
                createRequest = it
            }
            requestVo = createRequest
        } else {
            val leaderboardFilters = mutableListOf<LeaderboardFilter>()

            // Each selected value is matched to the filter whose shortKey equals it, and unmatched
            // values are dropped. Example: values "a","b" against shortKeys "a","c" yield only the
            // "a" filter.
            appliedFilters[0].selectedValues.forEach { filterKv ->
                filters?.find {
                    (it.shortKey == filterKv.value)
                }?.let {
                    leaderboardFilters.add(it)
                }
            }

            // When no selected value matched, nothing is emitted and requestVo keeps its previous
            // value.
            if (leaderboardFilters.isNotEmpty()) {
                requestVo?.copy(
                    isRelative = false,
                    filters = leaderboardFilters,
                    showTopResult = topRankReached
                )?.let {
                    requestSubject.onNext(it)
                    createRequest = it
                }
                requestVo = createRequest
            }
        }
    }

    fun fetchFilters(entityId: String): Observable<List<LeaderboardFilter>> {
        return hofRepository.getLeaderboardFilters(entityId)
    }

    fun fetchEntity(entityId: String): Flowable<EntityVo> =
        entityRepository.getEntity(entityId, "", false)

    fun observeLeaderboard(): Observable<PagedList<LeaderBoardVo>> {
        // switchMap drops the previous paged list stream as soon as a new request arrives, so only
        // the newest request's pages reach the screen.
        return requestSubject.switchMap {
            requestVo = it
                RxPagedListBuilder(
                    LeaderboardDataSourceFactory(hofRepository, it),
                    createPagingConfig().build()
                )
                    .buildObservable().mapToResult()
        }
            .doOnNext {
                trackPageLeave()
                handleResult(it)

            }.map {
                mapResult(it)
            }
            .doOnNext {
                findSelectedIndex(it)

            }
    }

    /**
     * With a ranking set, the request gets its section type, key and value, with start reset to 0.
     * Without one, only isRelative changes. requestVo is updated later, once observeLeaderboard
     * receives the emission.
     */
    fun applyRanking(leaderboardViewRequestVo: LeaderboardViewRequestVo) {
        val request = ranking?.let {
            leaderboardViewRequestVo.copy(
                sectionType = it.type,
                key = it.uniqueKey,
                value = it.value,
                isRelative = rankingEnabled,
                start = 0,
                showTopResult = topRankReached
            )
        } ?: leaderboardViewRequestVo.copy(isRelative = rankingEnabled)
        requestSubject.onNext(request)
    }

    interface LeaderboardFactory : AssistedFactory<LeaderboardFragmentViewModel>
}
