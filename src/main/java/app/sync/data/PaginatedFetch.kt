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
            .L0(startOffSetParameterName, offsetTitleParameterValue.toString())
            .G(offSetParameterName, limitValue.toString())
            .c()
            .u()
            .toString()
        val response = syncAPI.getPage(pageUrl).execute()
        // When f() is false, j_2 is thrown, so no later page is requested.
        if (!response.f()) {
            throw HttpException(response)
        }
        val fetchObject = response.a()!!
        // An empty page is neither emitted nor followed by another request.
        val hasData = !fetchObject.response.l()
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
    return call.request().url().handleMultiple()
}
