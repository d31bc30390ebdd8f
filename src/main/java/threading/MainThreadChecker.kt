package threading

import android.os.Looper
import t60.t_2
import x60.d_2

/**
 * Off the main thread, errors the emitter and returns false.
 */
fun checkMainThread(emitter: t_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        emitter.c(d_2.b())
        emitter.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
