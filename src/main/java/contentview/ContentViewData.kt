package contentview

import contenttype.ContentType
import downloadstate.DownloadSource

/** The content a started download belongs to, as analytics reports it. */
sealed class ContentViewData {
    abstract val contentId: String
    abstract val contentType: ContentType
    abstract val title: String

    /** An asset of a hub; referer is the ordinal of the screen that asked for it. */
    data class HubAsset(
        override val contentId: String,
        override val contentType: ContentType,
        override val title: String,
        val downloadSource: DownloadSource,
        val referer: Int
    ) : ContentViewData()
}
