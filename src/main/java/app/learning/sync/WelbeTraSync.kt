/*
 * Parses learning objects out of a JSON response keyed by type name, merges them with cached rows
 * and stored media state, and writes them to the database in one transaction. In prepareItems,
 * each known type key's array goes through parseLearningObjects. That turns every element into a
 * WelbeTra with its supporting documents and media list. resolveItems loads the cached rows, and
 * mergeResults keeps local download and offline state from them. emitItems then stamps the sync
 * time, stores objects, media and documents, and completes or fails the emitter.
 */
package app.learning.sync

import android.database.SQLException
import app.exceptions.NullClassException
import app.jsonparse.BaseJsonParser
import app.util.CalendarHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.WelbeTra
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.database.entities.media.MediaObj
import timber.log.Timber
import io.reactivex.CompletableEmitter

class WelbeTraSync(
    private val database: MTDatabase,
    private val gson: Gson,
    private var supportedDocumentParser: SupportingDocumentParser = SupportingDocumentParser(gson)
) : BaseJsonParser<WelbeTra, String, WelbeTra>() {
    companion object {
        val supportedTypes = listOf(
            "LO_MCQ_TXT", "LO_TEXT", "LO_MCQ_IMG", "LO_LEARNING_CONTENT_EMPTY",
            "LO_ASSETTED_MEDIA", "LO_MCQPOLL", "LO_TRUEFALSE", "LO_MCQTEXTPOLL",
            "LO_HANGMAN", "LO_MIXMATCH", "LO_IMGMIXMATCH", "LO_IMGMIXMATCH",
            "LO_MAP", "LO_EMBED", "LO_SYNDICATE"
        )

        /**
         * Each supported type gains a prefix, so "LO_TEXT" becomes "EMBEDDED_LO_TEXT"; the list is
         * built on first access.
         */
        val embeddedTypes: List<String> by lazy {
            supportedTypes.map { "EMBEDDED_$it" }
        }

        /**
         * Supported types come first, then their embedded forms, so the list has twice as many
         * entries as supportedTypes.
         */
        val allTypes: ArrayList<String> by lazy {
            ArrayList<String>().apply {
                addAll(supportedTypes)
                addAll(embeddedTypes)
            }
        }
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<WelbeTra> {
        // Results are concatenated in key order, so objects of the first type key come first.
        return flatMap { type ->
            val arr = jsonObject.getAsJsonArray(type)
            parseLearningObjects(arr)
        }
    }

    /**
     * Only WelbeTra is accepted; anything else throws.
     */
    override fun extractKey(pojo: Any): String = when (pojo) {
        is WelbeTra -> pojo.id
        else -> throw ClassNotFoundException("${WelbeTraSync::class.java.name} class not found $pojo")
    }

    /**
     * Cached rows found for the ids are paired with every requested id, so mergeResults also sees
     * ids that have no cached row.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<WelbeTra>, List<String>> {
        val existing = database.welbeTraDao().getLearningObjectsByIds(idSet.toList())
        return Pair(existing, idSet.toList())
    }

    override fun getKnownKeys(): List<String> = allTypes

    override fun Pair<List<WelbeTra>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<WelbeTra> {
        // For each requested id the cached row, which may be null, is merged with the fresh
        // object. An id with no fresh object makes mergeLocalState throw NullClassException.
        val fresh = pojos.filterIsInstance<WelbeTra>().associateBy { it.id }
        val cachedMap = first.associateBy { it.id }
        val idsToUpdate = second.filter { shouldUpdate(cachedMap[it], fresh[it]) }
        return idsToUpdate.map { mergeLocalState(cachedMap[it], fresh[it])  }
    }

    override fun List<WelbeTra>.emitItems(emitter: CompletableEmitter) {
        // One timestamp is shared by every object in the batch.
        val currentTime = CalendarHelper.currentTimeMillis()
        try {
            val allFactoDocs = mutableListOf<SupportingDocumentObject>()
            forEach { lo ->
                lo.syncTime = currentTime
                // Only supporting documents with a non-empty id are collected for saving.
                lo.facto?.let { facs ->
                    allFactoDocs.addAll(facs.filter { !it.id.isNullOrEmpty() })
                }
            }
            // The media to store are the objects' own media plus the media attached to the
            // collected supporting documents.
            val objectMediaIds = flatMap { it.mediasForParser }.toMutableList()
            val factoMediaIds = allFactoDocs
                .filter { it.media != null }
                .map { it.media!! }
            objectMediaIds.addAll(factoMediaIds)
            database.runInTransaction {
                // Store the learning objects and their media, clean up stored objects by the ids of this
                // response, then save the supporting documents.
                database.welbeTraDao().upsertIds(*this@emitItems.toTypedArray())
                updateMediaRecords(objectMediaIds)
                database.welbeTraDao().removeStaleObjects(this@emitItems.map { it.id })
                database.welbeTraDao().saveSupportingDocuments(allFactoDocs)
            }
            // Completion is signalled only after the transaction returns. A SQLException goes to
            // onError, while other exceptions are not caught here.
            emitter.onComplete()
        } catch (ex: SQLException) {
            emitter.onError(ex)
        }
    }

    /**
     * Each media row is rewritten with a null title replaced by an empty string. Its localPath is
     * taken from the stored row with the same id, or set to null when none exists.
     */
    private fun updateMediaRecords(media: List<Media>) {
        val msDbq = MediaSyncHandler(database, gson)
        val mediaKeys = media.map { it.id }
        val mediaFromCache = msDbq.resolveItems(mediaKeys.toSet()).first

        val mediaList = media.map {
            val title = it.title ?: ""
            it.copy(title = title, localPath = mediaFromCache.find { cached -> cached.id == it.id }?.localPath)
        }
        database.mediaDao().insertListIds(mediaList)
    }

    private fun parseLearningObjects(loJsonArray: JsonArray): List<WelbeTra> {
        val learningObjects = ArrayList<WelbeTra>()
        for (loJson in loJsonArray) {
            val loJsonObj = loJson.asJsonObject

            val loObj: WelbeTra = gson.fromJson(loJson.asJsonObject, WelbeTra::class.java)
            val staticNode = loJson.asJsonObject["staticNode"]

            var isStatic = false
            // An object counts as static when staticNode and its obj are both non-null. showFacto
            // is overwritten only when obj has that key.
            if (staticNode != null && !staticNode.isJsonNull && !staticNode.asJsonObject["obj"].isJsonNull) {
                isStatic = true
                val facoLOShow = staticNode.asJsonObject["obj"].asJsonObject
                if (facoLOShow.has("showFacto")) {
                    loObj.showFacto = facoLOShow["showFacto"].asBoolean
                }
            }
            // Supporting documents are parsed only for static objects whose facto is a non-empty
            // array, and they are tied to the object's id.
            if (isStatic && staticNode.asJsonObject["obj"].asJsonObject.has("facto") && !staticNode.asJsonObject["obj"].asJsonObject["facto"].isJsonNull && staticNode.asJsonObject["obj"].asJsonObject["facto"].asJsonArray.size() > 0) {
                val factoDoc = supportedDocumentParser.parseSupportingDocuments(loObj.id, staticNode.asJsonObject["obj"].asJsonObject["facto"], true)
                loObj.facto = factoDoc
            }
            // The media list starts empty, so only media parsed below end up in it.
            loObj.mediasForParser = ArrayList()
            // Any failure while reading media, including a missing media node, is logged. The
            // object is still kept, with whatever media were added before the failure.
            try {
                val rawMediaObj = loJson.asJsonObject["media"]
                if (rawMediaObj != null && !rawMediaObj.isJsonNull && !rawMediaObj.asJsonObject["type"].isJsonNull && !rawMediaObj.asJsonObject["object"].isJsonNull) {
                    loObj.media = gson.fromJson(rawMediaObj, MediaObj::class.java)
                }
                val allMedias = MediaParser.parseMedia(rawMediaObj.asJsonObject["obj"], gson)
                loObj.mediasForParser.addAll(allMedias)
            } catch (e: Exception) {
                Timber.d("Media not available for this LO")
            }

            // The first media item parsed from mapId supplies mapId and is also added to the media
            // list.
            if (loJsonObj.has("mapId") && !loJsonObj["mapId"].isJsonNull) {
                val rawMediaObj = loJson.asJsonObject["mapId"]
                val mediaObj = MediaParser.parseMedia(rawMediaObj.asJsonObject["obj"], gson)
                loObj.mapId = mediaObj[0].id
                loObj.mediasForParser.add(mediaObj[0])
            }
            // refMediaIds holds the values of refMedia, or null when refMedia is null.
            loObj.refMediaIds = loObj.refMedia?.map { it.value }
            learningObjects.add(loObj)
        }
        return learningObjects
    }

    /**
     * The fresh object is returned. Each of its media gets the download state of the stored media
     * row with the same id, and the offline flag comes from the cached object, or null when there
     * is none.
     */
    private fun mergeLocalState(cached: WelbeTra?, fresh: WelbeTra?): WelbeTra {
        val updated = fresh ?: throw NullClassException(WelbeTra::class.toString())
        val dbMedia = updated.mediasForParser.associateBy { it.id }
        val mediaFromCache =
            database.mediaDao().getMediaByIds(dbMedia.keys.toList()).associateBy { it.id }
        dbMedia.keys.map { key ->
            copyLocalState(dbMedia[key], mediaFromCache[key])
        }
        updated.eloOfflineAvailable = cached?.eloOfflineAvailable
        return updated
    }

    // Every learning object from the response is currently taken over.
    private fun shouldUpdate(cached: WelbeTra?, fresh: WelbeTra?): Boolean {
        return true
    }

    /**
     * The fresh media is changed in place. Its fields stay as parsed when no stored row exists.
     */
    private fun copyLocalState(updated: Media?, cached: Media?) {
        val newMedia = updated ?: throw NullClassException(Media::class.toString())
        if (cached != null) {
            newMedia.localPath = cached.localPath
            newMedia.downloadProgress = cached.downloadProgress
            newMedia.downloadStatus = cached.downloadStatus
        }
    }
}
