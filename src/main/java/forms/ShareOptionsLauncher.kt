package forms

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable

/** Shares a form through the apps the device offers for text: the module's name and the learner's. */
class ShareOptionsLauncher {

    /** Opens the device's share sheet; emits the text shared once the sheet is open. */
    fun open(activity: Activity, entityName: String, learnerName: String): Observable<String> = Observable.fromCallable {
        val text = "$entityName: $learnerName"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, entityName))
        text
    }
}
