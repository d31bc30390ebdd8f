/*
 * Models a screen's state as success, telling whether data was found, as loading with a message,
 * or as failure.
 */
package app.drawer

import androidx.annotation.StringRes
import app.error.state.ErrorMessage
import app.error.state.UnexpectedErrorFallbackState

sealed class UiResult {

    data class SUCCESS(val hasData: Boolean) : UiResult()

    data class LOADING(@StringRes val loadingMessage: Int) : UiResult()

    /**
     * With no arguments, errorMessage is 0 and error is a new UnexpectedErrorFallbackState.
     */
    data class FAILURE(
        @StringRes val errorMessage: Int = 0,
        val error: ErrorMessage = UnexpectedErrorFallbackState(),
    ) : UiResult()
}
