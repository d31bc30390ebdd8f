/*
 * Runs a paged manager search for a bottom sheet. Each trimmed query of three or more characters
 * goes into a subject, and the latest one becomes an Rx paged list built from a paging source
 * factory, while any older search is dropped. Results reach the view through a behavior subject
 * that starts with a single start-typing row. An empty page switches the view to an empty state,
 * and a failure becomes either an error state or that same empty state. Queries enter only through
 * search(), and init emits the placeholder row before subscribing.
 */
package com.caltavik.android.modules.profile.search.managers

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R
import factory.BaseViewModelFactory
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnstableInternet
import app.util.handleThrowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger2
import app.paging.toPagingData
import app.di4.ProfileRepository
import app.util2.ResourceProvider
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveIo
import profile.search.managers.SearchManagerRequest
import profile.search.managers.SearchManagersPagingSourceFactory
import profile.search.managers.StartTypingVo
import ui.state2.UiState

class SearchManagersBottomSheetFragmentViewModel(
    private val handle: SavedStateHandle,
    val profileDataSource: ProfileRepository,
    private val resourceHelper: ResourceProvider,
) : BaseViewModel() {
    /**
     * Only search() pushes into this subject, and as a PublishSubject it delivers only to the
     * subscription made in init.
     */
    private val querySubject: PublishSubject<String> = PublishSubject.create()
    /**
     * As a BehaviorSubject it replays its latest list to a late subscriber, so a view attached
     * after init still gets the start-typing row or the last results.
     */
    val resultsSubject: BehaviorSubject<PagedList<RecyclerRowItem<String>>> = BehaviorSubject.create()

    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    var page: Int = 0

    /**
     * Each access creates a fresh builder with these values. Pages hold 10 items, the first load
     * asks for about 50 items (five pages), and the next page loads when 5 items remain.
     */
    val pagingConfig
        get() = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(50)
            .setPrefetchDistance(5)

    private fun markLoadingFinished() {
        loadingSubject.onNext(true)
    }

    /**
     * switchMap disposes the previous query's paged-list stream when a new query arrives, so only
     * the latest query's pages are delivered, each paired with the query text.
     */
    private fun searchStream() = querySubject
        .switchMap { query ->
            // an empty query only drops the previous paged list
            if (query.isEmpty()) return@switchMap Observable.empty()

            val searchManagersPagingSourceFactory = SearchManagersPagingSourceFactory(
                profileDataSource,
                SearchManagerRequest(query),
                this
            )
            RxPagedListBuilder(
                searchManagersPagingSourceFactory,
                pagingConfig.build()
            )
                .buildObservable()
                .mapToResult()
                .doOnNext { result ->
                    if (result.isError) {
                        showError(result.exception.toGenericError(), query)
                    }
                }
                // results are dropped while an error state is shown
                .filter { viewStateLiveData.value !is UiState.Error }
                .filter { pagingDataResult -> pagingDataResult.isSuccess }
                .map { it.value to query }
        }

    private fun showNoResultsFor(query: String) {
        val noResultsImage = R.drawable.ic_empty_results_with_filter
        val noResultsTitle = resourceHelper.getString(R.string.search_no_results)
        // The description spans two lines: the message formatted with the query, then the prompt
        // to try a new search.
        val noResultsDesc = "${
            resourceHelper.getFormattedString(
                R.string.search_no_results_description,
                query
            )
        }\n${
            resourceHelper.getString(
                R.string.search_try_a_new_search
            )
        }"
        postViewState(UiState.Empty(noResultsImage, noResultsDesc, noResultsTitle))
    }

    private fun emitInitialEmptyState() {
        resultsSubject.onNext(
            listOf(StartTypingVo()).toPagingData()
        )
    }

    init {
        emitInitialEmptyState()
        subscribeToSearch()
    }

    private fun subscribeToSearch() {
        searchStream()
            .subscribeIoObserveIo()
            .subscribe({ (pagingData, query) ->
                showContentState()
                // On an empty page resultsSubject is not updated and keeps its previous value.
                if (pagingData.isEmpty()) {
                    showNoResultsFor(query)
                } else {

                    resultsSubject.onNext(pagingData)
                }
            }, ::handleThrowable).addTo(compositeDisposable)
    }


    fun showError(baseError: ErrorMessage, query: String) {
        // Connectivity errors post an error state, which the filter in searchStream then uses to
        // drop later results. Every other error is shown as no results for the query.
        when (baseError) {
            is NoInternetRetry, is UnstableInternet ->
                postViewState(UiState.Error(baseError))
            else -> showNoResultsFor(query)
        }

        markLoadingFinished()
    }

    fun search(query: String) {
        Logger2.log("Sending Search Request : $query")
        val cleanedUpQuery = query.trim()

        // queries shorter than three characters reset to the start-typing state
        if (cleanedUpQuery.length < 3) {
            // Sending an empty query makes switchMap drop the current paged list, so late pages
            // cannot replace the start-typing row. For example, " ab " trims to "ab", which has
            // length 2 and resets, while " abc " searches for "abc".
            querySubject.onNext("")
            showContentState()
            emitInitialEmptyState()
        } else {
            setLoadingState()
            querySubject.onNext(cleanedUpQuery.trim())
        }

    }

    override fun getFromScreen(): String {
        // A missing "fromScreen" entry yields an empty string.
        return handle.get("fromScreen") ?: ""

    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen()
        )
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    /** The searching state: the list is being fetched. */
    private fun setLoadingState() = showLoadingViewState()

    interface SearchManagersViewModelFactory :
        BaseViewModelFactory<SearchManagersBottomSheetFragmentViewModel>
}
