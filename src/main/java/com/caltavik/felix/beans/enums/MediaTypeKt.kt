/*
 * Marks which media kinds can be downloaded: every kind except EMBED.
 */
@file:JvmName("MediaTypeKt")

package com.caltavik.felix.beans.enums

fun MediaType.isDownloadable(): Boolean {
    return when (this) {
        MediaType.EMBED -> {
            false
        }
        else -> true
    }
}
