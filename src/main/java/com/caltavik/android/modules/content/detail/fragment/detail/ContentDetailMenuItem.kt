package com.caltavik.android.modules.content.detail.fragment.detail

/**
 * The entries of the content detail menu; [id] is the Menu item id the selection handler matches.
 */
enum class ContentDetailMenuItem(val id: Int) {
    Favorite(1),
    Download(2),
    Like(3),
    Dislike(4),
    ViewOriginal(5),
    ViewResponsive(6),
    DownloadTranscript(7),
    ShareMedia(8)
}
