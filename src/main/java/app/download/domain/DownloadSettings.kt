package app.download.domain

/** The download settings kept in shared preferences; the flag is the Wi-Fi-only preference. */
data class DownloadSettings(val autoDownloadEnabled: Boolean) {
    fun isWifiOnly() = autoDownloadEnabled
}
