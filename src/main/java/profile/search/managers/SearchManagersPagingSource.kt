/*
 * Loads manager search results for a positional paged list by fetching each range from
 * ProfileRepository with the current query from SearchManagerRequest. The initial load stores the
 * reported total in the view model's page field, and later range loads use that value as the upper
 * bound for start positions. Every failure, including a success with no data, goes to the view
 * model's showError together with the query, and no rows are delivered.
 */
package profile.search.managers

import androidx.paging.PositionalDataSource
import app.di4.ProfileRepository
import app.error.state.UnexpectedErrorCloud
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragmentViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.managers.SearchManagerResponse
import logging.Logger2

class SearchManagersPagingSource(
    private val profileDataSource: ProfileRepository,
    private val searchManagerRequest: SearchManagerRequest,
    private val searchManagersBottomSheetFragmentViewModel: SearchManagersBottomSheetFragmentViewModel,

    ) : PositionalDataSource<RecyclerRowItem<String>>() {

    override fun loadInitial(
        params: LoadInitialParams,
        loadInitialCallback: LoadInitialCallback<RecyclerRowItem<String>>,
    ) {
        // Only the initial callback is passed, so loadManagers reports the total count and records
        // it on the view model.
        loadManagers(
            params.requestedStartPosition,
            params.requestedLoadSize,
            searchManagerRequest.query(),
            loadInitialCallback,
            null,
        )
    }

    override fun loadRange(
        params: LoadRangeParams,
        loadRangeCallback: PositionalDataSource.LoadRangeCallback<RecyclerRowItem<String>>,
    ) {
        // page holds the total recorded by the initial load, so ranges starting at or past it are
        // not requested.
        if (params.startPosition >= searchManagersBottomSheetFragmentViewModel.page)
            return
        loadManagers(
            params.startPosition,
            params.loadSize,
            searchManagerRequest.query(),
            null,
            loadRangeCallback,
        )
    }

    private fun loadManagers(
        page: Int,
        pageSize: Int,
        query: String,
        initialCallback: LoadInitialCallback<RecyclerRowItem<String>>?,
        rangeCallback: PositionalDataSource.LoadRangeCallback<RecyclerRowItem<String>>?,
    ) {
        Logger2.log("SearchManagers : State - $page Size - $pageSize Query - $query")

        // The item start position is passed as the page argument, and fetchPage's result is used
        // directly, so the whole load finishes within this call.
        when (val apiResponse = profileDataSource.fetchPage(query, page, pageSize)) {
            is ApiResponse.Success<*> -> {
                // A null payload ends the load with an error and no callback result, and a payload
                // of another type fails the cast.
                val data = apiResponse.data as SearchManagerResponse? ?: run {
                    searchManagersBottomSheetFragmentViewModel.showError(UnexpectedErrorCloud, query)
                    return
                }
                val searchManagerItems = data.items.map { ManagerRowItem(it) }
                initialCallback?.onResult(
                    searchManagerItems,
                    page,
                    data.total
                )
                // Only the initial load updates the stored total. For example, a total of 45 makes
                // a later range starting at 45 or 50 return early.
                initialCallback?.let { searchManagersBottomSheetFragmentViewModel.page = data.total }
                rangeCallback?.onResult(searchManagerItems)

            }
            is ApiResponse.Error -> {
                searchManagersBottomSheetFragmentViewModel.showError(apiResponse.errorResponse?.toGenericError()
                    ?: UnexpectedErrorCloud, query)
            }
            else -> {
                searchManagersBottomSheetFragmentViewModel.showError(UnexpectedErrorCloud, query)
            }
        }
    }
}
