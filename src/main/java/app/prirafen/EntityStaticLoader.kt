/*
 * Parses the static entity arrays of a gamification response into EntityStatic objects and saves
 * them. parseEntityStatics does the work for one array: Gson maps each element, MediaParser
 * attaches thumbnails, and the document parser attaches supporting documents and introduction
 * videos. A second pass then derives media ids, the playback URL and intro video content parts
 * from those attachments. prepareItems runs it over each key passed in, and emitItems hands the
 * result to saveEntityStatics.
 */
package app.prirafen

import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import app.jsonparse.BaseJsonParser
import app.learning.sync.SupportingDocumentParser
import app.media.parsing.MediaParser
import logging.Logger2
import io.reactivex.CompletableEmitter

/**
 * Parser for entity statics from gamification responses.
 * Handles GAMIFICATION_STATIC, GAME_STATIC, and COACHING_GAMFICATION_STATIC arrays.
 *
 * Uses [MediaParser] for media parsing and [SupportingDocumentParser] for
 * supporting documents and introduction videos.
 */
class EntityStaticLoader(
    private val database: MTDatabase,
    private val gson: Gson,
    private val documentParser: SupportingDocumentParser = SupportingDocumentParser(gson)
) : BaseJsonParser<EntityStatic, EntityStatic, EntityStatic>() {

    // region BaseJsonParser implementation

    override fun extractKey(pojo: Any): String {
        // The static's id is the key; any other type throws ClassNotFoundException.
        return when (pojo) {
            is EntityStatic -> pojo.id
            else -> throw ClassNotFoundException("${EntityStaticLoader::class.java.name} class not found $pojo")
        }
    }

    /**
     * Always returns two empty lists for any id set.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<EntityStatic>, List<EntityStatic>> =
        Pair(emptyList(), emptyList())

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<EntityStatic> =
        flatMap { key ->
            val jsonArray = jsonObject.getAsJsonArray(key)
            // Results from all keys are concatenated in key order.
            parseEntityStatics(jsonArray)
        }

    override fun getKnownKeys(): List<String> =
        listOf(
            "GAMIFICATION_STATIC",
            "GAME_STATIC",
            "COACHING_GAMFICATION_STATIC"
        )

    override fun List<EntityStatic>.emitItems(emitter: CompletableEmitter) {
        val list = this
        try {
            // onComplete fires only after saveEntityStatics returns; an SQLException goes to
            // onError, and other exceptions propagate.
            saveEntityStatics(database, list, gson)
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * Ignores the receiver pair and keeps only EntityStatic instances from pojos.
     */
    override fun Pair<List<EntityStatic>, List<EntityStatic>>.mergeResults(
        pojos: List<Any>
    ): List<EntityStatic> = pojos.filterIsInstance(EntityStatic::class.java)

    // endregion

    /**
     * Parse an array of entity statics from JSON.
     * Handles media, docs, introductionVideos.
     */
    fun parseEntityStatics(jsonArray: JsonArray): List<EntityStatic> {
        // Any exception outside the document block discards the whole array: it is logged and an
        // empty list is returned, so one malformed element drops every static in it.
        return try {
            jsonArray.map { jsonElement ->
                Logger2.log("EntityType: " + jsonElement.asJsonObject.get("mtentityType"))
                val jsonObject = jsonElement.asJsonObject
                val entityStatic: EntityStatic = gson.fromJson(jsonObject, EntityStatic::class.java)

                // A thumbnail is assigned only when parseMedia returns non-null, keeping any value
                // Gson already set.
                MediaParser.parseMedia(jsonObject, "thumbObj", gson)?.let { entityStatic.thumb = it }
                MediaParser.parseMedia(jsonObject, "defaultThumbObj", gson)?.let { entityStatic.defaultThumb = it }

                // Docs and introduction videos are parsed only when their arrays are present,
                // non-null and non-empty; the true flag marks the video list.
                try {
                    if (jsonObject.has("docs") && !jsonObject["docs"].isJsonNull && jsonObject["docs"].asJsonArray.size() > 0) {
                        entityStatic.docs = documentParser.parseSupportingDocuments(entityStatic.id, jsonObject["docs"], false)
                    }
                    if (jsonObject.has("introductionVideos") && !jsonObject["introductionVideos"].isJsonNull && jsonObject["introductionVideos"].asJsonArray.size() > 0) {
                        entityStatic.introductionVideos = documentParser.parseSupportingDocuments(entityStatic.id, jsonObject["introductionVideos"], true)
                    }
                } catch (e: Exception) {
                    // A failure here keeps the static; docs set before the failure stay attached.
                    Logger2.d("Unable to parse docs for EntityId: " + entityStatic.id)
                }

                entityStatic
            }.map { entityStatic ->
                entityStatic.defaultThumb?.let { media ->
                    entityStatic.defaultMediaId = media.id
                    entityStatic.mediaUrl = MediaParser.getPlaybackPath(media)
                }
                // Runs after the default thumbnail step, so mediaUrl ends up from thumb when both
                // exist, and from defaultThumb only when thumb is null.
                entityStatic.thumb?.let { media ->
                    entityStatic.mediaId = media.id
                    entityStatic.mediaUrl = MediaParser.getPlaybackPath(media)
                }
                // Content parts come from the first introduction video only, and become null when
                // the list is empty or that video has no media.
                entityStatic.introductionVideos?.let { videos ->
                    entityStatic.introductionVideoContentParts = videos.firstOrNull()?.media?.contentParts
                }
                entityStatic
            }
        } catch (e: Exception) {
            Logger2.e(e)
            ArrayList()
        }
    }

    companion object {
    }
}
