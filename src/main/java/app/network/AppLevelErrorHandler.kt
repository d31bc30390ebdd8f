package app.network

import com.caltavik.android.core.beans.error.ErrorCodes
import t60.o_2
import v70.b_2

class AppLevelErrorHandler() {
    private val errorSubject = b_2.l1<Pair<String , ErrorCodes>>()

    /**
     * Keeps only errors with this code whose URL contains none of the skip keywords. An empty list
     * skips nothing.
     */
    fun observeErrors(errorCode: ErrorCodes , keywordsForCallsToSkip : List<String> ): o_2<ErrorCodes> {
        return errorSubject.R { it.second == errorCode && !keywordsForCallsToSkip.any { key -> it.first.contains(key) } }.k0 { it.second }
    }

    fun reportError(errorCodes: ErrorCodes, url: String) {
        // Emit an error to all observers
        errorSubject.d(Pair(url , errorCodes))
    }
}
