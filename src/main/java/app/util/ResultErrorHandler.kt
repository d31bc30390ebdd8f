/*
 * Logs the throwable of a failed Result and shows it as a long toast. withErrorToast applies this
 * to a stream and passes on only the successful values.
 */
package app.util

import android.content.Context
import android.widget.Toast
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.toGenericError
import timber.log.Timber
import io.reactivex.Observable

object ResultErrorHandler {
    @JvmStatic
    fun handleResult(context: Context, result: Result<*>) {
        showErrorToast(context, result)
    }

    @JvmStatic
    fun <T> Observable<Result<T>>.withErrorToast(context: Context): Observable<T> {
        return this
            .doOnNext { result -> handleResult(context, result) }
            .filter { it is Result.Success }
            .map { it.value }
    }

    private fun showErrorToast(context: Context, result: Result<*>) {
        return when (result) {
            is Result.Success -> Unit
            is Result.Error -> {
                val throwable = result.throwable
                Timber.e(throwable)
                // The toast text is the title of the throwable's generic error form, resolved
                // against the given context.
                val message = throwable.toGenericError().resolveTitle(context)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
