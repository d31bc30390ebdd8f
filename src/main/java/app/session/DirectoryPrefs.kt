package app.session

import android.net.Uri
import com.f2prateek.rx.preferences2.RxSharedPreferences

class DirectoryPrefs(
    private val rxPreferences: RxSharedPreferences
) {

    fun getDirectoryUri(): String {
        // Returns an empty string until setDirectoryUri stores a value.
        return rxPreferences.getString(DIRECTORY_URI, "").get()
    }

    fun setDirectoryUri(dirUri: Uri) {
        // Stores the Uri's string form under the same key getDirectoryUri reads.
        rxPreferences
        .getString(DIRECTORY_URI)
        .set(dirUri.toString())
    }

    companion object {
        private const val DIRECTORY_URI = "USER_CHOSEN_DIRECTORY_URI"
    }
}
