/*
 * Broadcasts reported error codes, paired with their request URL, to subscribers, who filter by
 * code and skip URLs containing given keywords.
 */
package app.network

import com.caltavik.android.core.beans.error.ErrorCodes
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AppLevelErrorHandler() {
    /**
     * Serialized, so reportError can be called from concurrent network threads.
     */
    private val errorSubject = PublishSubject.create<Pair<String , ErrorCodes>>().toSerialized()

    fun observeErrors(errorCode: ErrorCodes , keywordsForCallsToSkip : List<String> ): Observable<ErrorCodes> {
        // A URL is dropped if it contains any keyword; an empty keyword list skips nothing.
        return errorSubject.filter { it.second == errorCode && !keywordsForCallsToSkip.any { key -> it.first.contains(key) } }.map { it.second }
    }

    fun reportError(errorCodes: ErrorCodes, url: String) {
        // Emit an error to all observers
        errorSubject.onNext(Pair(url , errorCodes))
    }
}
