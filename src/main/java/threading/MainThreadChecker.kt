package threading

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/**
 * Off the main thread, errors the emitter and returns false.
 */
fun checkMainThread(emitter: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        emitter.onSubscribe(Disposables.empty())
        emitter.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
