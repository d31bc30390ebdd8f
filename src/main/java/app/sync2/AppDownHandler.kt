/*
 * Streams app-down errors from the shared error handler, passing it the two names held in the
 * companion, and drops consecutive duplicate emissions.
 */
package app.sync2

import app.network.AppLevelErrorHandler
import com.caltavik.android.core.beans.error.ErrorCodes
import io.reactivex.Observable

class AppDownHandler(
    private val errorHandler: AppLevelErrorHandler
) {
    companion object {
        const val appDownBypass = "logout"
        const val appDownBypassSns = "snsDeregister"
    }
    fun observeAppDown(): Observable<ErrorCodes> =
        errorHandler.observeErrors(ErrorCodes.APP_DOWN, listOf(appDownBypass, appDownBypassSns))
            .distinctUntilChanged()
}
