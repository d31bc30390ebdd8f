package base

import android.content.Context
import android.widget.Toast
import com.caltavik.core.ui.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Tells the learner of a failure (its message, else the generic one) on the main thread, and passes the error on. */
fun <T> Observable<T>.withErrorHandling(context: Context): Observable<T> = observeOn(AndroidSchedulers.mainThread()).doOnError {
    Toast.makeText(context, it.message ?: context.getString(R.string.unknown), Toast.LENGTH_SHORT).show()
}
