package app.prirafen

import app.learning.sync.MediaSyncHandler
import com.google.gson.Gson
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import timber.log.Timber

/**
 * Updates the local paths of media objects in the database using the provided [MTDatabase].
 * The media objects are first converted to a list of their IDs, then converted to a Set.
 * A [MediaSyncHandler] is used to query the database for the local paths of the media objects.
 * The local paths are then used to update the media objects in the database.
 */
fun updateMediaLocalPaths(
    database: MTDatabase,
    medias: List<Media>,
    gson: Gson,
) {
    val mediaSyncHandler = MediaSyncHandler(database, gson)
    // Duplicate media ids are looked up once.
    val mediaIds = medias.map { m -> m.id }.toSet()
    val localPathMedias = mediaSyncHandler.resolveItems(mediaIds).first
    database.mediaDao().insertListIds(
        medias.map { media ->
            media.copy(localPath = localPathMedias.firstOrNull { it.id == media.id }?.localPath)
        },
    )
}

/**
 * Saves the given [entityStatics] to the [database] together with their supporting documents
 * and introduction videos. Also updates the media local paths in the database.
 */
fun saveEntityStatics(
    database: MTDatabase,
    entityStatics: List<EntityStatic?>?,
    gson: Gson,
) {
    // A null or empty list writes nothing. A list holding only nulls still runs the persisting
    // step with no statics.
    entityStatics?.let { statics ->
        if (statics.isEmpty()) {
            return
        }
        val entityStaticsValid = statics.filterNotNull()
        entityStaticsValid.forEach { entityStatic ->
            if (entityStatic.type == EntityType.COURSE ||
                entityStatic.type == EntityType.UPDATE ||
                entityStatic.type == EntityType.ASSESSMENT
            ) {
                entityStatic.hasPendingWelbeTraSync = true
            }
        }

        val introductionVideos = mutableListOf<SupportingDocumentObject>()
        entityStaticsValid.forEach { entityStatic ->
            entityStatic.introductionVideos?.let { videos ->
                introductionVideos.addAll(videos.filter { it.id.isNotEmpty() })
            }
        }

        val mediaList =
            introductionVideos.filter { it.media != null }.map { supportingDocumentObject ->
                supportingDocumentObject.media!!
            }

        // Unlike writeEntities, stale documents are removed here even when there are no
        // introduction videos. The docs and videos are saved afterwards, outside database.F.
        database.runInTransaction {
            persistEntityStatics(database, entityStaticsValid, mediaList, gson)
        }
        // An exception while saving documents is caught and not rethrown, so it never reaches the
        // caller.
        try {
            val supportingDocumentObjects =
                entityStaticsValid
                    .filter { it.docs?.isNotEmpty() == true }
                    .flatMap {
                        // Docs with a null id are skipped.
                        it.docs!!.filter { docs -> docs.id != null }
                    }
            database.welbeTraDao().saveSupportingDocuments(supportingDocumentObjects)
            if (introductionVideos.isNotEmpty()) {
                database.welbeTraDao().saveSupportingDocuments(introductionVideos)
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to parse docs")
        }
    }
}

private fun persistEntityStatics(
    database: MTDatabase,
    entityStaticsValid: List<EntityStatic>,
    mediaList: List<Media>,
    gson: Gson,
) {
    database.entityLearnerDao().insertEntityStatics(*entityStaticsValid.toTypedArray())
    updateMediaLocalPaths(database, mediaList.toMutableList(), gson)
    database.welbeTraDao().removeStaleObjects(entityStaticsValid.map { it.id })
}
