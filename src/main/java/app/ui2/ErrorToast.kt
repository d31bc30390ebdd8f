/*
 * Turns failed Result values into long toasts: an error is logged and shown by its resolved title,
 * and a success does nothing.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import app.util.logThrowable
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.toError
import io.reactivex.Observable

fun showError(context: Context, result: Result<*>) {
    showErrorToast(context, result)
}

private fun showErrorToast(context: Context, result: Result<*>) {
    when (result) {
        is Result.Success -> result.data
        is Result.Error -> {
            val throwable = result.throwable
            logThrowable(throwable)
            Toast.makeText(context, throwable.toError().resolveTitle(context), Toast.LENGTH_LONG).show()
        }

    }
}

/**
 * Each item goes to showError on the emitting thread, and only successes continue, as their data,
 * so errors become toasts without ending the stream.
 */
fun <T> Observable<Result<T>>.showErrorsAsToast(context: Context): Observable<T> {
    return this
        .doOnNext {
            showError(context, it)
        }
        .filter { it is Result.Success }
        .map { (it as Result.Success<T>).data }
}
