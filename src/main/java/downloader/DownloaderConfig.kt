package downloader

/** How the downloader runs: parallel connections, read buffer and the folder files go to. */
class DownloaderConfig private constructor(
    val enabled: Boolean,
    val maxConnections: Int,
    val bufferSize: Int,
    val downloadFolder: String?
) {
    class Builder {
        private var enabled = true
        private var maxConnections = 1
        private var bufferSize = 4096
        private var downloadFolder: String? = null

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build() = DownloaderConfig(enabled, maxConnections, bufferSize, downloadFolder)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
