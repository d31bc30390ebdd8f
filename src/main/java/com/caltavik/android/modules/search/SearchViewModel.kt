/*
 * Keeps the search screen's state (query text, filters chosen per page and the combined FilterVo)
 * in a SavedStateHandle. It turns query changes into SearchUiRequest items on searchRequestSubject
 * and sends one-off UI commands through the actions relay. Recent searches run in a loop:
 * requestRecentSearches pushes an empty RECENT_SEARCH request, getRecentSearchStream picks it out
 * and reads the repository, and the subscription set up in init emits the result as
 * ShowRecentSearches. A submitted search of three or more characters is also tracked in analytics
 * and saved as a recent search on an IO coroutine.
 */
package com.caltavik.android.modules.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import com.jakewharton.rxrelay2.PublishRelay
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.vos.search.FilterVo
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.widgets.filter.Filter
import app.util2.launchWithHandler
import viewmodel2.AssistedFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import app.search.repository.SearchDataSource
import app.reviewer.di.firstAsSingle
import app.reviewer.di.subscribeIoObserveIo
import app.search.SearchAnalytics
import app.search.SearchPageType
import app.search.SearchType
import app.search.SearchUiRequest
import app.search.emptyToNull
import app.search.invokeAll
import app.search.toFilterVo
import app.util.handleThrowable
import app.util.toArrayList

class SearchViewModel(
    private val handle: SavedStateHandle,
    private var searchDataRepository: SearchDataSource,
): BaseNavigatorViewModel() {

    val searchRequestSubject: PublishSubject<SearchUiRequest> = PublishSubject.create<SearchUiRequest>()
    /**
     * Each read of this property builds a new shared wrapper, so subscribers only share one
     * upstream subscription when they use the same returned instance.
     */
    val searchRequestSharedStream: Observable<SearchUiRequest>
        get() = searchRequestSubject.share()

    val actions: PublishRelay<SearchAction> = PublishRelay.create<SearchAction>()
    val toggleSubject: PublishSubject<Boolean> = PublishSubject.create()
    val visibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** While true, the search bar's next settled text asks for no suggestions; the screen resets it. */
    val skipNextSuggestion: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The screen is told to show recents first, and then the request stream is subscribed; a
     * PublishSubject does not replay, so requests pushed before this subscription are lost.
     */
    init {
        actions.accept(SearchAction.Search(SearchType.RECENT_SEARCH))
        // switchMapSingle drops a pending repository read when a newer recent-search request
        // arrives, so only the latest result reaches the screen.
        getRecentSearchStream(searchRequestSharedStream)
            .subscribeIoObserveIo()
            .subscribe({ recentSearches ->
                actions.accept(SearchAction.ShowRecentSearches(recentSearches))
            }, ::handleThrowable)
            .addTo(disposables)
    }

    override fun getFromScreen(): String {
        // Falls back to an empty string when no "fromScreen" entry was saved, and that value then
        // feeds getTrackingPageData.
        return handle.get("fromScreen")?: ""
    }

    interface Factory: AssistedFactory<SearchViewModel>


    fun getSearchQuery(): String{
        return handle.get(KEY_SEARCH_QUERY) ?: EMPTY_QUERY
    }

    fun setSearchQuery(searchQuery: String){
        handle.set(KEY_SEARCH_QUERY, searchQuery)
    }

    fun setFilterVo(filterVo: FilterVo?){
        handle[KEY_FILTER_VO] = filterVo
    }

    fun getFilterVo(): FilterVo?{
        return handle.get<FilterVo>(KEY_FILTER_VO)
    }

    /**
     * The query is stored before the length check, so getSearchQuery reflects short text too;
     * unlike onSearchQueryChanged, the third action is empty, so suggestion queries are never
     * saved as recents.
     */
    fun onSuggestionQueryChanged(searchString: String) {
        setSearchQuery(searchString)
        // handleShortQuery returns true for "" (the screen shows recents) or for one or two
        // characters (nothing happens); for example "ab" stops here, while "abc" goes on to emit a
        // request.
        if (handleShortQuery(searchString)) return
        invokeAll(
            { searchRequestSubject.onNext(SearchUiRequest(searchString, SearchType.SUGGESTIONS, getFilterVo().emptyToNull())) },
            { Analytics.trackEvent(SearchAnalytics.buildSearchEvent(searchString)) },
            { }
        )
    }

    fun emitPageType(pageType: SearchPageType) {
        actions.accept(SearchAction.ShowFilterFab(pageType))
    }

    /**
     * The list is stored under its page's key, and then FilterVo is rebuilt from both pages' lists
     * together; if that union is empty, FilterVo is removed so later searches carry no filter.
     * Finally the current query is searched again with filterApplied set.
     */
    fun setSelectedFilters(page: SearchPageType?, filters: List<Filter>) {
        persistFilters(page, filters.toArrayList())
        val selectedFilters = getSelectedFilters()
        if (selectedFilters.isEmpty()) {
            consumeFilterVo()
        } else {
            setFilterVo(selectedFilters.toFilterVo())
        }
        val searchText = getSearchQuery()
        actions.accept(SearchAction.Search(searchString = searchText, filterApplied = true))
    }

    /** The filters the learner chose on [page]'s sheet: stored, and the current query searched again with them. */
    fun applyFilters(page: SearchPageType?, filters: List<Filter>) = setSelectedFilters(page, filters)

    fun getSelectedFilterList(page: SearchPageType?): ArrayList<Filter> = getSelectedFiltersList(page)

    fun getSelectedFiltersList(page: SearchPageType?): ArrayList<Filter>{
        // ASSETS has its own key; every other page, null included, shares
        // KEY_SELECTED_FILTER_LIST.
        return if(page == SearchPageType.ASSETS){
            handle.get(KEY_ASSET_SELECTED_FILTER_LIST) ?: ArrayList()
        }else{
            handle.get(KEY_SELECTED_FILTER_LIST) ?: ArrayList()
        }
    }

    fun getSelectedFilters(): ArrayList<Filter>{
        val assetSelectedFilters: ArrayList<Filter> = handle.get(KEY_ASSET_SELECTED_FILTER_LIST) ?: ArrayList()
        val selectedFilters: ArrayList<Filter> = handle.get(KEY_SELECTED_FILTER_LIST) ?: ArrayList()
        // Asset filters come first, followed by the others; plus concatenates, so a filter present
        // in both lists appears twice.
        return assetSelectedFilters.plus(selectedFilters).toArrayList()
    }

    private fun persistFilters(pageType: SearchPageType?, filterList: ArrayList<Filter>){
        if(pageType == SearchPageType.ASSETS){
            handle[KEY_ASSET_SELECTED_FILTER_LIST] = filterList
        }else{
            handle[KEY_SELECTED_FILTER_LIST] = filterList
        }
    }

    fun clearActions() {
        actions.accept(SearchAction.ExitSearch)
    }

    fun onPageSelected(pageType: SearchPageType, prevPageId: Int) {
        val filterVo = getFilterVo()
        val emptyFilterVo = filterVo.emptyToNull()
        // A prevPageId of -1 or -2 always exits search, and 0 exits only when there is no
        // non-empty FilterVo; for example, 0 with a non-empty FilterVo shows the filter FAB for
        // pageType instead.
        if (shouldClearAction(prevPageId, emptyFilterVo)) {
            clearActions()
        } else {
            emitPageType(pageType)
        }
    }

    fun onSearchQueryChanged(searchString: String) {
        setSearchQuery(searchString)
        if (handleShortQuery(searchString)) return
        invokeAll(
            { searchRequestSubject.onNext(SearchUiRequest(searchString, SearchType.SEARCH, getFilterVo().emptyToNull())) },
            { Analytics.trackEvent(SearchAnalytics.buildSearchEvent(searchString)) },
            { saveSearch(searchString) }
        )
    }

    fun clearSelectedFilters() {
        // FILTER_VO is left in place here, so later requests still carry the old FilterVo until
        // consumeFilterVo or setFilterVo replaces it.
        handle.remove<ArrayList<Filter>>(KEY_SELECTED_FILTER_LIST)
        handle.remove<ArrayList<Filter>>(KEY_ASSET_SELECTED_FILTER_LIST)
    }

    /**
     * Returns the removed FilterVo, or null if none was stored.
     */
    fun consumeFilterVo(): FilterVo? = handle.remove(KEY_FILTER_VO)

    /**
     * Emits the recent searches each time an empty recent-search request arrives on [sharableStream].
     */
    fun getRecentSearchStream(
        sharableStream: Observable<SearchUiRequest>
    ): Observable<List<Searchable>> =
        sharableStream
            .filter { searchUiRequest ->
                searchUiRequest.searchType == SearchType.RECENT_SEARCH && searchUiRequest.search.isEmpty()
            }
            .switchMapSingle { getRecentSearches() }


    /**
     * The raw FilterVo is passed here, not emptyToNull; getRecentSearchStream only checks the type
     * and the empty text, so the filter has no effect on recents.
     */
    fun requestRecentSearches() = searchRequestSubject.onNext(
        SearchUiRequest("", SearchType.RECENT_SEARCH, getFilterVo())
    )

    private fun handleShortQuery(searchString: String): Boolean {
        return when {
            searchString.isEmpty()   -> {
                actions.accept(SearchAction.Search(SearchType.RECENT_SEARCH))
                true
            }
            searchString.length < 3  -> {
                true
            }
            else -> false
        }
    }

    /**
     * Passes 5 to the repository, takes its stream as a Single through firstAsSingle, and upcasts
     * each entry to Searchable.
     */
    fun getRecentSearches(): Single<List<Searchable>> {
        return searchDataRepository.getRecentSearches(5).firstAsSingle()
            .map { recentSearches -> recentSearches.map { it as Searchable } }
    }


    private fun shouldClearAction(prevPageId: Int, filterVo: FilterVo?): Boolean {
        return prevPageId == -1 || // it will be true in following case - Search open => Search close
            prevPageId == -2 || //it will be true in following case - Search open => filter open => filter close => Search close
            (filterVo == null && prevPageId == 0) // it will be true in following case - Search open => filter open => filter close
    }


    /**
     * Stores the given [searchString] in the database as a recent that will be used to display
     * recents seaches when [searchString]. is empty
     */
    private fun saveSearch(searchString: String) {
        // Runs the insert on Dispatchers.IO inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared; any failure goes to handleThrowable. The current wall-clock millis
        // serve as the timestamp.
        viewModelScope.launchWithHandler(
            coroutineDispatcher = Dispatchers.IO,
            block = { searchDataRepository.insertRecentSearch(searchString, System.currentTimeMillis()) },
            exceptionHandler = ::handleThrowable
        )
    }

    fun getSearchQueryText(searchString: String): String {
        // Text longer than 20 characters keeps its first 19 plus "..."; for example, 25 characters
        // become 22, while a 20-character string comes back unchanged.
        return if (searchString.length > 20) {
            val truncatedText = searchString.substring(0, 19)
            "$truncatedText..."
        } else {
            searchString
        }
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Reports the screen this search was opened from, or an empty string if none was saved.
        return mapOf("redirected_from" to getFromScreen())
    }

    /**
     * These are the SavedStateHandle keys; each page's filter list, the combined FilterVo and the
     * query are stored separately, so they survive process recreation independently.
     */
    companion object {
        private const val KEY_SELECTED_FILTER_LIST = "SELECTED_FILTER_LIST"
        private const val KEY_ASSET_SELECTED_FILTER_LIST = "ASSET_SELECTED_FILTER_LIST"
        private const val KEY_FILTER_VO = "FILTER_VO"
        private const val KEY_SEARCH_QUERY = "SEARCH_QUERY"
        /**
         * This is the default that getSearchQuery returns when no query has been saved yet.
         */
        const val EMPTY_QUERY = ""
    }
}
