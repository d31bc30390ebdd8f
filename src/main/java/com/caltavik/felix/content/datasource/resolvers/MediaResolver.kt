/*
 * Merges a remote Media record into local storage by handing conflictResolver three lambdas: one
 * loads the local Media by id and action, one merges, and one saves through insertMedia.
 */
package com.caltavik.felix.content.datasource.resolvers

import com.caltavik.felix.content.datasource.local.getMediaWith
import com.caltavik.felix.content.datasource.local.insertMedia
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.datasource.local.conflictResolver
import com.caltavik.felix.utils.ActionId

object MediaResolver {

    fun resolveMediaConflict(localMedia: Media?, mediaStatus: Media): Media {
        // With no local row, the remote record is returned as is; otherwise only
        // downloadedUrlPath, downloadStatus and downloadProgress come from the local copy, so
        // existing download state outlives a metadata refresh.
        localMedia?.run {
            return mediaStatus.copy(downloadedUrlPath = downloadedUrlPath, downloadStatus = downloadStatus, downloadProgress = downloadProgress)
        }
        return mediaStatus
    }

    fun resolve(remoteData: Media, actionId: ActionId) {
        conflictResolver(
            getLocalData = { getMediaWith(remoteData.id, actionId) },
            /**
             * Serve remote data but retain downloadedPath from local.
             */
            resolver = { localMediaStatus -> resolveMediaConflict(localMediaStatus, remoteData) },
            saveLocalData = { media -> insertMedia(media!!, actionId) }
        )
    }
}
