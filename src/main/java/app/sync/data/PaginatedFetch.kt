package app.sync.data

import app.sync.fetch.SyncApi
import com.caltavik.android.vos.FetchObject
import retrofit2.Call
import retrofit2.HttpException
import okhttp3.HttpUrl
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import arrow.core.Option

/**
 * Fetches every page of this call's URL, starting at offsetTitleParameterValue and advancing by
 * limitParameterValue after each full page.
 */
fun Call<FetchObject>.paginateAllPages(
    syncAPI: SyncApi,
    startOffSetParameterName: String,
    offsetTitleParameterValue: Int,
    offSetParameterName: String,
    limitParameterValue: Int
): Observable<Option<FetchObject>> {
    return Observable.create { emitter ->
        emitPages(
            offsetValue = offsetTitleParameterValue,
            call = this,
            startOffSetParameterName = startOffSetParameterName,
            offSetParameterName = offSetParameterName,
            limitValue = limitParameterValue,
            syncAPI = syncAPI,
            emitter = emitter
        )
    }
}

// Requests pages until one comes back empty or smaller than the limit, then completes.
private fun emitPages(
    offsetValue: Int,
    call: Call<FetchObject>,
    startOffSetParameterName: String,
    offSetParameterName: String,
    limitValue: Int,
    syncAPI: SyncApi,
    emitter: ObservableEmitter<Option<FetchObject>>,
) {
    var offsetTitleParameterValue = offsetValue
    // With limit 50 from 0: pages at 0, 50, 100; a 30-item page ends the loop.
    do {
        val pageUrl = toUrlBuilder(call = call)
            .setQueryParameter(startOffSetParameterName, offsetTitleParameterValue.toString())
            .setQueryParameter(offSetParameterName, limitValue.toString())
            .build()
            .toUrl()
            .toString()
        val response = syncAPI.getPage(pageUrl).execute()
        // When the response is unsuccessful, HttpException is thrown, so no later page is requested.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val fetchObject = response.body()!!
        // An empty page is neither emitted nor followed by another request.
        val hasData = !fetchObject.response.isJsonNull
        if (hasData) {
            emitter.onNext(Option.invoke(fetchObject))
        }
        // A page smaller than the limit is treated as the last one.
        val shouldFetchMore = hasData && fetchObject.size >= limitValue
        if (shouldFetchMore) {
            offsetTitleParameterValue += limitValue
        }
    } while (shouldFetchMore)

    // Completion is reached only after the loop exits without a throw.
    emitter.onComplete()
}

private fun toUrlBuilder(call: Call<FetchObject>): HttpUrl.Builder {
    return call.request().url.newBuilder()
}

/**
 * The paging above in the form its callers use: the first page's call and the names of the query
 * parameters that carry the start and the page size.
 */
object PaginatedFetch {
    fun paginateAllPages(
        observable: Call<FetchObject>,
        syncAPI: SyncApi,
        startQueryParam: String,
        initialStart: Int,
        countQueryParam: String,
        count: Int
    ): Observable<Option<FetchObject>> =
        observable.paginateAllPages(syncAPI, startQueryParam, initialStart, countQueryParam, count)
}
