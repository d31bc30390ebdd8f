package utils

import android.content.Context
import android.widget.Toast
import app.util.logThrowable
import io.reactivex.Observable

/** A failure of the stream is logged and told in a toast, and the stream ends instead of failing its subscriber. */
fun <T : Any> Observable<T>.handleError(context: Context): Observable<T> = onErrorResumeNext { error: Throwable ->
    logThrowable(error)
    Toast.makeText(context, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
    Observable.empty()
}
