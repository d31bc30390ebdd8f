/*
 * Turns the "GAME_STATIC_V2" JSON array into EntityStatic objects and stores them with their
 * introduction videos. prepareItems passes each known key's array to parseEntityStatics. Parsing
 * reads each entity's stored reviewer settings from the database and resets several fields to
 * fixed values. emitItems flags some types for sync and collects videos that have ids, plus their
 * media. It then writes statics, media local paths and videos in one transaction before completing
 * the emitter.
 */
package app.prirafen

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import app.learning.sync.SupportingDocumentParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import io.reactivex.CompletableEmitter

class EntityStaticSyncHandler(
    private val database: MTDatabase,
    private val gson: Gson,
    private val supportedDocumentParser: SupportingDocumentParser = SupportingDocumentParser(gson),
) : BaseJsonParser<EntityStatic, String, EntityStatic>() {
    /**
     * Parses the given [jsonArray] into a list of [EntityStatic] objects.
     * The [EntityType] of each object is read from its "mtentityType" property.
     * Reviewer settings without an "optionalReviewCount" are replaced by the ones already stored
     * for the entity, and introduction videos are parsed when the JSON contains any.
     */
    private fun parseEntityStatics(jsonArray: JsonArray): List<EntityStatic> {
        val entityStatics = ArrayList<EntityStatic>()
        jsonArray.forEach { json ->
            val entityStaticJO = json.asJsonObject
            val entityStatic = gson.fromJson(json, EntityStatic::class.java)
            // A missing "mtentityType" key makes get return null, so this line throws and the
            // whole array fails to parse.
            val type = EntityType.from(json.asJsonObject.get("mtentityType").asString)

            // Reviewer settings of the entity already stored in the DB, if any
            val reviewerSettings: ReviewerSettings? =
                database.entityVersionedDataDao().getEntityStatic(entityStatic.id)?.reviewerSettings
            // The stored settings replace the parsed ones only for a present, non-null object
            // lacking "optionalReviewCount". For example {"reviewerSettings":{}} takes the stored
            // value, which is null when nothing is stored.
            if (entityStaticJO.has("reviewerSettings") && !entityStaticJO.get("reviewerSettings").isJsonNull) {
                if (!entityStaticJO.get("reviewerSettings").asJsonObject.has("optionalReviewCount")) {
                    entityStatic.reviewerSettings = reviewerSettings
                }
            }

            // Only type comes from parsing here. Series id and version, thumbnail, docs and the
            // lock and archive flags are always reset, whatever the JSON held.
            val staticWithCorrectType =
                entityStatic.copy(
                    type = type,
                    seriesId = "",
                    seriesVersion = 0,
                    thumbnailUrl = "",
                    docs = ArrayList(),
                    isLocked = false,
                    isArchived = false,
                )
            // Parse introduction videos
            if (entityStaticJO.has("introductionVideos") && !entityStaticJO.get("introductionVideos").isJsonNull) {
                // An empty array leaves introductionVideos as gson produced it.
                if (entityStaticJO.get("introductionVideos").asJsonArray.size() > 0) {
                    staticWithCorrectType.introductionVideos =
                        supportedDocumentParser.parseSupportingDocuments(
                            staticWithCorrectType.id,
                            entityStaticJO.get("introductionVideos"),
                            includeMedia = true,
                        )
                }
            }

            entityStatics.add(staticWithCorrectType)
        }

        // Content parts come from the first video's media only. A non-null but empty video list,
        // or a first video without media, sets them to null.
        return entityStatics.map {
            it.introductionVideos?.let { videos ->
                it.introductionVideoContentParts = videos.firstOrNull()?.media?.contentParts
            }
            it
        }
    }

    override fun getKnownKeys(): ArrayList<String> = arrayListOf("GAME_STATIC_V2")

    /**
     * Nothing is looked up locally, so no stored statics reach mergeResults.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<EntityStatic>, List<String>> =
        emptyList<EntityStatic>() to emptyList()

    override fun List<String>.prepareItems(
        jsonObject: JsonObject,
    ): List<EntityStatic> =
        map { jsonKey ->
            parseEntityStatics(jsonObject.getAsJsonArray(jsonKey))
        }.flatten()

    override fun List<EntityStatic>.emitItems(
        emitter: CompletableEmitter,
    ) {
        val writeObjectsToDB: List<EntityStatic>
        try {
            @Suppress("UNCHECKED_CAST")
            writeObjectsToDB = this as List<EntityStatic>
            val introductionVideos = mutableListOf<SupportingDocumentObject>()
            // COURSE, UPDATE and ASSESSMENT entities are marked as needing a further sync before
            // being written.
            writeObjectsToDB.forEach { entityStatic ->
                if (entityStatic.type == EntityType.COURSE ||
                    entityStatic.type == EntityType.UPDATE ||
                    entityStatic.type == EntityType.ASSESSMENT
                ) {
                    entityStatic.hasPendingWelbeTraSync = true
                }
                // Videos with a null or empty id are left out of both the saved videos and the
                // media list.
                entityStatic.introductionVideos?.let { videos ->
                    introductionVideos.addAll(videos.filter { !it.id.isNullOrEmpty() })
                }
            }
            val mediaList =
                introductionVideos
                    .filter { supportingDocumentObject -> supportingDocumentObject.media != null }
                    .map { supportingDocumentObject -> supportingDocumentObject.media!! }

            // Running the writes in one transaction commits statics, media and videos together, or
            // none of them if a step throws.
            database.runInTransaction {
                writeEntities(
                    this@EntityStaticSyncHandler,
                    writeObjectsToDB,
                    mediaList,
                    introductionVideos,
                )
            }

            emitter.onComplete()
        } catch (exception: SQLException) {
            emitter.onError(exception)
        }
    }

    private fun writeEntities(
        handler: EntityStaticSyncHandler,
        writeObjectsToDB: List<EntityStatic>,
        mediaList: List<Media>,
        introductionVideos: List<SupportingDocumentObject>,
    ) {
        handler.database.entityLearnerDao().insertStatics(writeObjectsToDB)
        updateMediaLocalPaths(handler.database, mediaList.toMutableList(), handler.gson)
        // Stale objects for every written static are removed only when there are new videos to
        // save. With no videos, earlier stored videos stay in place.
        if (introductionVideos.isNotEmpty()) {
            handler.database.welbeTraDao().removeStaleObjects(writeObjectsToDB.map { it.id })
            handler.database
                .welbeTraDao()
                .saveSupportingDocuments(introductionVideos)
        }
    }

    /**
     * The resolved pair is ignored because resolveItems returns nothing; only parsed EntityStatic
     * objects pass through.
     */
    override fun Pair<List<EntityStatic>, List<String>>.mergeResults(
        pojos: List<Any>,
    ): List<EntityStatic> =
        pojos.filterIsInstance(EntityStatic::class.java)

    /**
     * Keys are entity ids, and any object other than EntityStatic is rejected with
     * ClassNotFoundException.
     */
    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String =
        if (pojo is EntityStatic) {
            pojo.id
        } else {
            throw ClassNotFoundException("${EntityStaticSyncHandler::class.java.name} class not found $pojo")
        }
}
