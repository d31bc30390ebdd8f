package downloader

/** Keys of the downloader's shared preferences. */
enum class PreferenceKeys(private val key: String) {
    /** Download only on Wi-Fi. */
    Settings("download_on_wifi_only");

    fun key() = key
}
