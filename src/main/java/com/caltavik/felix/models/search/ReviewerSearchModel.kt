/*
 * Feeds reviewer search requests through the repository and exposes the latest results as a flow.
 * search() emits a ReviewerSearchRequest into a replaying shared flow; a coroutine launched at
 * construction switches to the repository flow for each new request and copies its results into a
 * state flow that starts at loading, which getSearchResult() exposes without consecutive
 * duplicates.
 */
package com.caltavik.felix.models.search

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.database.search.ReviewerEntitySearch
import com.caltavik.felix.datasource.repository.ReviewerSearchRepository
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class ReviewerSearchModel: BaseModel() {

    private val TAG = "ReviewerSearchModel"

    val repository = ReviewerSearchRepository()

    /**
     * replay = 1 keeps the latest request, so the collector started in fetch still receives it
     * even if search runs before collection begins.
     */
    private val _searchRequestInput =  MutableSharedFlow<ReviewerSearchRequest>(replay = 1)

    private var _searchOutput: MutableStateFlow<Result<List<ReviewerEntitySearch>>> = MutableStateFlow(Result.loading())


    init {
        Logger.i(TAG, "Subscribing for active sessions")
        fetch(_searchRequestInput, _searchOutput)
    }

    private fun fetch(searchRequestInput: MutableSharedFlow<ReviewerSearchRequest>, output: MutableStateFlow<Result<List<ReviewerEntitySearch>>>){
        launch {

            // flatMapLatest cancels the previous request's repository flow once a newer request
            // arrives, so only the newest search writes into the output.
            searchRequestInput.flatMapLatest {
                repository.getSearchResults(it, ActionId.empty())
            }
                .collect(output)
        }
    }


    fun getAllLearner(reviewerId: String): CFlow<Result<List<ModuleLearners>>> = repository.getAllLearner(reviewerId, ActionId.empty())
            .distinctUntilChanged { old, new -> old == new }.wrap()


    fun getSearchResult(): CFlow<Result<List<ReviewerEntitySearch>>> = _searchOutput.distinctUntilChanged { old, new -> old == new }.wrap()

    /**
     * userIds defaults to empty here, but entityTypes has no default, unlike in
     * ReviewerSearchRequest.
     */
    fun search(reviewerId: String, searchString: String, userIds: List<String> = listOf(), entityTypes: List<EntityType>) {
        val request = ReviewerSearchRequest(searchString, reviewerId, userIds, entityTypes)
        Logger.i(TAG, "Pushing fetch event for completed and active sessions")
        _searchRequestInput.tryEmit(request)
    }

}
