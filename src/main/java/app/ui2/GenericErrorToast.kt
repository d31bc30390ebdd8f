/*
 * Same flow as the error-toast helpers, but each logged throwable is shown by its generic error's
 * resolved title; successes produce no toast.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import app.util.logThrowable
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.toGenericError
import io.reactivex.Observable

fun showGenericError(context: Context, result: Result<*>) {
    showGenericErrorToast(context, result)
}

private fun showGenericErrorToast(context: Context, result: Result<*>) {
    when (result) {
        is Result.Success -> result.data
        is Result.Error -> {
            val throwable = result.throwable
            logThrowable(throwable)
            Toast.makeText(context, throwable.toGenericError().resolveTitle(context), Toast.LENGTH_LONG).show()
        }

    }
}

/**
 * Errors are toasted and filtered out before the map, so the map only sees Result.Success items,
 * and the stream does not end on errors.
 */
fun <T> Observable<Result<T>>.showGenericErrorsAsToast(context: Context): Observable<T> {
    return this
        .doOnNext {
            showGenericError(context, it)
        }
        .filter { it is Result.Success }
        .map { it.value }
}
