package app.util

import android.content.Intent
import androidx.fragment.app.Fragment
import t60.Observable
import v70.b_2

object ActivityResultRelay {

    // This subject will emit results globally
    val resultSubject: b_2<ActivityResult> = b_2.l1()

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
