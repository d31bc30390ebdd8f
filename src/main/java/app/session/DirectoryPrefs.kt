package app.session

import android.net.Uri
import androidx.work.NetworkType
import com.f2prateek.rx.preferences2.RxSharedPreferences
import downloader.PreferenceKeys

class DirectoryPrefs(
    private val rxPreferences: RxSharedPreferences
) {

    /**
     * Returns the saved directory URI as a string, or an empty string when none has been chosen
     * yet.
     */
    fun getDirectoryUri(): String {
        return rxPreferences.getString(DIRECTORY_URI, "").get()
    }

    /**
     * Stores the URI's string form under the same key that getDirectoryUri reads.
     */
    fun setDirectoryUri(dirUri: Uri) {
        rxPreferences
        .getString(DIRECTORY_URI)
        .set(dirUri.toString())
    }

    /** The network downloads may use: unmetered only while the Wi-Fi-only setting is on, its default. */
    fun allowedNetworkType(): NetworkType =
        if (rxPreferences.getBoolean(PreferenceKeys.Settings.key(), true).get()) NetworkType.UNMETERED
        else NetworkType.CONNECTED

    companion object {
        private const val DIRECTORY_URI = "USER_CHOSEN_DIRECTORY_URI"
    }
}
