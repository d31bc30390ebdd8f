package app.util

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ActivityResultRelay {

    // This subject will emit results globally
    val resultSubject: PublishSubject<ActivityResult> = PublishSubject.create()

    /** The relay itself, as the module screens reach it. */
    val instance: ActivityResultRelay get() = this

    /** Hands one result to every subscriber of [resultSubject]. */
    fun publish(result: ActivityResult) = resultSubject.onNext(result)

    /**
     * Starts the intent for a result from the fragment's activity
     * and returns the shared result stream.
     */
    fun launchForResult(
        intent: Intent,
        fragment: Fragment,
        requestCode: Int,
    ): Observable<ActivityResult> {
        // A detached fragment starts nothing, yet the stream is still returned. It is shared by
        // all callers and is not scoped to requestCode.
        fragment.activity?.startActivityForResult(intent, requestCode)
        return resultSubject
    }
}
