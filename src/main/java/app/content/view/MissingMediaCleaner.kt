/*
 * When a media file is missing on disk, calls renameWelbeTra with null for that media, then
 * attachListener with null. If the file exists, nothing is called.
 */
package app.content.view

import app.content.routing.WelbeTraApi
import java.io.File
import arrow.core.None
import arrow.core.Some

class MissingMediaCleaner(private val contentDataSource: WelbeTraApi) {
    fun clearMissingMediaFile(mediaId: String, file: File) {
        if (!file.exists()) {
            contentDataSource.renameWelbeTra(mediaId, null)
            contentDataSource.fetchMediaOptional(mediaId).let { media ->
                when (media) {
                    is None -> {
                        // No media to remove
                    }
                    is Some -> {
                        // attachListener targets the parent media id when one is set, else
                        // mediaId. No call is made if the media isn't found.
                        when (media.value.parentMediaId){
                            null -> { contentDataSource.attachListener(mediaId, null) }
                            else -> {contentDataSource.attachListener(media.value.parentMediaId!!,null)}
                        }
                    }
                }
            }

        }
    }
}
