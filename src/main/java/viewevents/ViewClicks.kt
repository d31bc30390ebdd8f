package viewevents

import android.os.Looper
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The view's clicks as a stream, one Unit a click; subscribing sets the view's click listener. A subscription made
 * off the main thread (a screen that subscribes its clicks on the io scheduler) sets the listener on the main thread.
 */
fun View.bindView(): Observable<Unit> = Observable.defer {
    if (Looper.myLooper() == Looper.getMainLooper()) clicks() else clicks().subscribeOn(AndroidSchedulers.mainThread())
}
