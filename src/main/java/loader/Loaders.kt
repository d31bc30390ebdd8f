package loader

import android.app.ProgressDialog
import android.content.Context
import com.harley_davidson.hdu.R
import io.reactivex.Observable

/**
 * Shows a progress dialog over [context] from each item until the next one is handled downstream: the dialog
 * opens as an item arrives and closes once the subscriber has taken it, or when the stream ends.
 */
@Suppress("DEPRECATION")
fun <T> Observable<T>.showLoader(context: Context): Observable<T> = Observable.defer {
    val dialog = ProgressDialog(context).apply {
        setMessage(context.getString(R.string.loading))
        setCancelable(false)
    }
    concatMap { item ->
        dialog.show()
        Observable.just(item).doAfterNext { dialog.dismiss() }
    }.doFinally { dialog.dismiss() }
}
