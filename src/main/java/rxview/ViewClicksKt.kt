package rxview

import android.view.View
import io.reactivex.Observable

/** The view's clicks, each as one Unit, while subscribed; the click listener is removed when the subscription ends. */
fun View.bindView(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
