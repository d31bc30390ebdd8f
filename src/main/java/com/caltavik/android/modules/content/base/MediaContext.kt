/*
 * Lists media screen origins; lookup by name falls back to HOME_MEDIA for null or unknown names.
 */
package com.caltavik.android.modules.content.base

enum class MediaContext {
    CONTENT_DETAIL_MEDIA,
    SUPPORT_DOCUMENT_MEDIA,
    HOME_MEDIA;

    companion object {
        fun fromName(name: String?): MediaContext{
            return values().firstOrNull { it.name == name } ?: HOME_MEDIA
        }
    }

}
