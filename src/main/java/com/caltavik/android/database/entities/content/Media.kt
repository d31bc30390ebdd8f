package com.caltavik.android.database.entities.content

import com.caltavik.android.database.enums.MediaType

/**
 * Only the first TEXT media moves to index 0, and a null list stays null.
 */
fun List<Media>?.moveTextMediaToTop(): List<Media>? {
    val list = this?.toMutableList()
    val textMedia = this?.firstOrNull { it.type == MediaType.TEXT.id }
    if (textMedia != null) {
        list?.remove(textMedia)
        list?.add(0, textMedia)
    }
    return list
}
