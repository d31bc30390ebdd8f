/*
 * Reads and updates media rows in the local database, both as one-shot queries and as SQLDelight
 * flows. Every function fetches the shared database from globalDatabase, creating and registering
 * it when absent; only mediaByParentId does this under a lock. Flow readers turn each query
 * notification into a fresh result through executeAsList or executeAsOneOrNull, tagged with
 * actionId, and drop repeats with distinctUntilChanged. Writers wrap a single mediaQueries call in
 * transactionTraced, passing status enums by name and ids as lists.
 */
package com.caltavik.felix.content.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.executeAsList
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.media.subMedias
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.executeAsOneOrNull
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MediaLocalDatasource {
    /**
     * Emits the supporting documents for parentId, re-running the query whenever SQLDelight
     * signals a change and skipping any emission equal to the previous list.
     */
    fun mediaByParentId(parentId: String, actionId: ActionId = ActionId.empty()): Flow<List<SupportedDocument>> {
        // Create and register the shared database on first use
        val database = synchronized(globalDatabase) {
            globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        }
        return (
            database.database.mediaQueries.supportedDocument(parentId).asFlow().map { it.executeAsList(actionId) }
        ).distinctUntilChanged()
    }
}

/**
 * Single-id form: queries medias with a one-element list and emits null while no row matches.
 */
fun getMedia(mediaId: String, actionId: ActionId): Flow<Media?> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.mediaQueries.medias(listOf(mediaId))
        .asFlow()
        .map { it.executeAsOneOrNull(actionId) }
        .distinctUntilChanged()
}

/**
 * Emits the rows for all given ids, which are passed to the query as one list.
 */
fun getMedia(mediaIds: List<String>, actionId: ActionId): Flow<List<Media>> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.mediaQueries.medias(mediaIds)
        .asFlow()
        .map { it.executeAsList(actionId) }
        .distinctUntilChanged()
}

/**
 * One-shot read of a single media row, null when absent; unlike getMedia it runs the query once
 * and does not observe later changes.
 */
fun getMediaWith(mediaId: String, actionId: ActionId): Media? {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.mediaQueries.medias(listOf(mediaId))
        .executeAsOneOrNull(actionId)
}

fun getMediaListWith(mediaId: List<String>, actionId: ActionId): List<Media> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.mediaQueries.medias(mediaId)
        .executeAsList(actionId)
}

/**
 * Returns the media matched by mediaWithDownloadUrlPath together with their sub-medias, each
 * parent placed after its own sub-medias: a media A with sub-medias B and C yields B, C, A.
 */
fun getMediaListWithDownloadUrlPath(actionId: ActionId): List<Media> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val result = database.database.mediaQueries.mediaWithDownloadUrlPath(
        ::Media
    ).executeAsList(actionId)
    return result.flatMap { media ->
        media.subMedias + listOf(media)
    }
}

fun insertMedia(media: Media, actionId: ActionId) {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    val db = database.database
    db.transactionTraced(actionId, "insertMedia") {
        db.mediaQueries.insertMedia(media)
    }
}

/**
 * Flow counterpart of getMediaListWithDownloadUrlPath, except that it emits the query rows as they
 * are, without adding sub-medias.
 */
fun mediasWithDownloadUrlPath(actionId: ActionId): Flow<List<Media>> {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database.database.mediaQueries.mediaWithDownloadUrlPath(::Media)
        .asFlow().map { it.executeAsList(actionId) }
        .distinctUntilChanged()
}

/**
 * Writes path, size, progress and status for one media in a traced transaction.
 */
suspend fun updateDownloadedData(
    path: String? = null,
    size: Long? = null,
    downloadProgress: Long? = null,
    downloadStatus: MediaDownloadStatus? = null,
    mediaId: String?,
    actionId: ActionId
) {
    coroutineScope {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        val db = database.database
        db.transactionTraced(
            actionId,
            "updateDownloadedDataMedia"
        ) {
            // The id goes in through listOfNotNull, so a null mediaId yields an empty list rather
            // than a null element; the status is passed by enum name, or as null when none is
            // given.
            db.mediaQueries.updateDownloadedData(
                path,
                size,
                downloadProgress,
                downloadStatus?.name,
                listOfNotNull(mediaId)
            )
        }
    }
}

/**
 * Sets only the status for many media at once by passing null for path, size and progress to the
 * same updateDownloadedData query.
 */
suspend fun updateDownloadedDataForCancelledState(
    downloadStatus: MediaDownloadStatus? = null,
    mediaIds: List<String>,
    actionId: ActionId
) {
    coroutineScope {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        val db = database.database
        db.transactionTraced(
            actionId,
            "updateDownloadedDataForCancelledStateMedia"
        ) {
            db.mediaQueries.updateDownloadedData(
                null, null, null,
                downloadStatus?.name,
                mediaIds
            )
        }
    }
}

/**
 * Updates the stored size of one media in its own traced transaction; mediaId and size are
 * forwarded as given, nulls included.
 */
suspend fun updateSize(mediaId: String?, size: Long?, actionId: ActionId) {
    coroutineScope {
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        val db = database.database
        db.transactionTraced(
            actionId,
            "updateMediaSize"
        ) {
            db.mediaQueries.updateSize(
                size,
                mediaId
            )
        }
    }
}
