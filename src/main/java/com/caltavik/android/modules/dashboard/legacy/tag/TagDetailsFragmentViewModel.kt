/*
 * Builds the rows for a tag's detail screen. Series ids found by tag search are merged with the
 * tag's featured series ids, turned into program list items through the program model, and given a
 * title row in front. observeRowItems pairs those rows with the tag's sync state, holds back empty
 * lists until sync finishes, and posts either content or an empty state. The pipeline stays idle
 * until refresh() pushes into refreshSubject. The saved-state handle supplies the tag id, tag
 * name, category name and source screen, and a missing value becomes an empty string.
 */
package com.caltavik.android.modules.dashboard.legacy.tag

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.readiness.dashboard.R
import com.caltavik.sync.manager.SyncManager
import viewmodel.AssistedViewModelFactory
import app.dashboard3.TagDetailsTitleItem
import app.navigation5.SearchDestination
import app.ui.entity.ProgramListItem
import app.util2.ResourceProvider
import app.search.repository.SearchDataSource
import ui.state2.UiState
import app.sync.di.FetchPriority
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.util.LogUtils
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction

class TagDetailsFragmentViewModel
    constructor(
        private val handle: SavedStateHandle,
        private val searchDataRepository: SearchDataSource,
        private val resourceHelper: ResourceProvider,
        private val syncManager: SyncManager,
        private val programModel: ProgramModel,
    ) : BaseNavigatorViewModel() {
        interface Factory : AssistedViewModelFactory<TagDetailsFragmentViewModel>

        // Read from the handle once, on first access, so later changes to that key are not seen.
        private val tagIdLazy by lazy { handle.get<String?>("tagID") ?: "" }
        private val tagNameLazy by lazy { handle.get<String?>("tagName") ?: "" }
        private val categoryNameLazy by lazy { handle.get<String?>("categoryName") ?: "" }
        // Created with no initial value, so nothing is emitted before the first refresh. Being a
        // BehaviorSubject, it replays the latest value to a late subscriber.
        private val refreshSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

        private fun readCategoryName() = categoryNameLazy

        // combineLatest emits only after both a row list and a sync state have arrived. After
        // that, a new value from either side re-emits with the latest value of the other, then
        // passes through the filter and the extractor.
        fun observeRowItems(): Observable<List<RecyclerRowItem<String>>> =
            Observables
                .combineLatest(
                    refreshSubject.switchMap {
                        // switchMap disposes the previous row stream on each refresh, so only the
                        // newest load keeps emitting.
                        observeSeriesRows()
                    },
                    syncManager.syncWithPriority(getTagId(), FetchPriority.HIGH),
                ).filter { SyncStatusFilter(it) }
                .map { SyncItemListExtractor(it) }
                .doOnNext { list ->
                    showContent(list)
                }

        override fun getFromScreen(): String = handle.get<String?>("fromScreen") ?: ""

        fun getTagId(): String = tagIdLazy

        fun getTagName(): String = tagNameLazy

        // A change in either id list restarts the summaries watch through switchMap. The merge
        // keeps duplicates: ["a","b"] and ["c","a"] give ["a","b","c","a"].
        fun observeSeriesRows(): Observable<List<RecyclerRowItem<String>>> =
            Observable
                .combineLatest(
                    searchDataRepository.searchSeriesIdsByTag(
                        getTagId(),
                        true,
                    ),
                    searchDataRepository.getFeaturedTagSeries(getTagId(), true),
                    ListMergeFunction<List<String>, List<String>, ArrayList<String>>(),
                ).switchMap { seriesIds ->
                    // fetch the series details based on the ids, and return as ProgramListItem objects
                    loadProgramSummaries(seriesIds)
                }.map { series ->
                    buildList<Any?> {
                        // With no series, the result is an empty list with no title row, which
                        // showContent turns into the empty state.
                        if (series.isNotEmpty()) {
                            // The category-prefix string is filled with the category name, then
                            // joined with the tag name through the dot_separated format.
                            val titleTextContentDescription =
                                resourceHelper.getFormattedString(
                                    com.caltavik.core.ui.R.string.dot_separated,
                                    resourceHelper.getFormattedString(
                                        R.string.featured_category_prefix,
                                        readCategoryName(),
                                    ),
                                    getTagName(),
                                )
                            // The count is series.size, so the title row itself is not counted.
                            val subtitleTextContentDescription =
                                resourceHelper.getFormattedString(R.string.series_count, series.size)

                            // The title row is added first so it sits at index 0, ahead of every
                            // series row.
                            add(TagDetailsTitleItem(titleTextContentDescription, subtitleTextContentDescription))
                            addAll(series)
                        }
                    }.map { it as RecyclerRowItem<String> }
                }

        // Turns the watch callback into an Observable. Each callback emits a fresh list of items
        // built with a second argument of 0L.
        private fun loadProgramSummaries(programIds: List<String>): Observable<List<ProgramListItem>> =
            Observable.create<List<ProgramListItem>> { emitter ->
                val trackable = programModel.programSummariesFlow(programIds)
                val closeable =
                    trackable.watch { summaries ->
                        emitter.onNext(summaries.map { s -> ProgramListItem(s, 0L) })
                    }

                // Disposing the subscription, for example when switchMap moves to new ids, closes
                // the watch so callbacks stop.
                emitter.setCancellable {
                    closeable.close()
                }
            }

        override fun getTrackingPageData(): Map<String, String> = mapOf(Pair("redirected_from", getFromScreen()))

        override fun getTrackingPageName(): String = "mobileapp_home_featured_tags_page"

        override fun refresh() {
            // The loading state is posted first and is replaced once the row pipeline calls
            // showContent.
            showLoadingViewState()
            refreshSubject.onNext(true)
        }

        fun sendTrackingEvent() {
            navigationEvents.accept(SearchDestination.SEARCH(getTrackingPageName()))
        }

        // Runs from doOnNext for every list that passes the filter.
        fun showContent(list: List<RecyclerRowItem<String>>) {
            if (list.isNotEmpty()) {
                showContentState()
            } else {
                // Uses the same text as the title row, so the empty screen still names the
                // category and tag.
                val titleTextContentDescription =
                    resourceHelper.getFormattedString(
                        com.caltavik.core.ui.R.string.dot_separated,
                        resourceHelper.getFormattedString(
                            R.string.featured_category_prefix,
                            readCategoryName(),
                        ),
                        getTagName(),
                    )

                postViewState(
                    UiState.Empty(
                        emptyImage = com.caltavik.core.ui.R.drawable.ic_empty_results_with_filter,
                        emptyTitle = resourceHelper.getString(R.string.empty_tags_filter_title),
                        emptyMessage = resourceHelper.getString(R.string.empty_tags_filter_mesage),
                        emptyTopDescription = titleTextContentDescription,
                    ),
                )
            }
        }

        // Drops the sync state once the filter has decided, leaving only the rows.
        private object SyncItemListExtractor : (Pair<List<RecyclerRowItem<String>>, SyncManager.SyncState>) -> List<RecyclerRowItem<String>> {
            override fun invoke(it: Pair<List<RecyclerRowItem<String>>, SyncManager.SyncState>): List<RecyclerRowItem<String>> = it.first
        }

        private object SyncStatusFilter : (Pair<List<RecyclerRowItem<String>>, SyncManager.SyncState>) -> Boolean {
            override fun invoke(s: Pair<List<RecyclerRowItem<String>>, SyncManager.SyncState>): Boolean {
                LogUtils.log("kimo", "itemList : ${s.first.size} Sync Status : ${s.second}")
                // While sync is unfinished, an empty list is held back so the empty state does not
                // show too early. ([], unfinished) is dropped, ([x], unfinished) passes, and ([],
                // finished) passes.
                return if (!s.second.isFinished()) {
                    s.first.isNotEmpty()
                } else {
                    true
                }
            }
        }

        // Both inputs are cast to lists whatever the type parameters say, and the result is a new
        // ArrayList cast to R.
        class ListMergeFunction<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
            override fun apply(
                t1: T1,
                t2: T2,
            ): R {
                val list1 = t2 as List<Any>
                val list2 = t1 as List<Any>
                // The result holds t1's elements followed by t2's elements.
                val combinedList = ArrayList<Any>()
                combinedList.addAll(list2)
                combinedList.addAll(list1)
                return combinedList as R
            }
        }
    }
