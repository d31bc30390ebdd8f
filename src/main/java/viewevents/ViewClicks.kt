package viewevents

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * The view's clicks as a stream, one Unit a click; subscribing sets the view's click listener.
 */
fun View.bindView(): Observable<Unit> = clicks()
