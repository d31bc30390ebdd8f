/*
 * Stores the media entries of a sync payload and their parent links. prepareItems joins the MEDIAS
 * and ALL_MEDIAS arrays and parses them. mergeResults lays each parsed media over its stored row
 * by id. emitItems upserts the titled media and records parent relationships before completing the
 * emitter.
 */
package app.learning.sync

import android.database.SQLException
import app.exceptions.NullClassException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.MediaParentRelationShip
import logging.Logger2
import io.reactivex.CompletableEmitter

class MediaSyncHandler(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<Media, String, Media?>() {


    override fun getKnownKeys() = arrayListOf("ALL_MEDIAS", "MEDIAS")


    override fun resolveItems(idSet: Set<String>): Pair<List<Media>, List<String>> {
        return Pair(first = database.mediaDao().getMediaByIds(idSet.toList()), second = idSet.toList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any> {
        val allMedias = jsonObject.getAsJsonArray("ALL_MEDIAS")
        var medias = jsonObject.getAsJsonArray("MEDIAS")

        // With no MEDIAS array, ALL_MEDIAS is used alone; otherwise the ALL_MEDIAS elements are
        // appended onto the MEDIAS array held by the payload object itself.
        if (medias == null) medias = allMedias else allMedias?.let { medias.addAll(allMedias) }
        return MediaParser.parseMediaArray(medias,gson)
    }

    /**
     * Every parsed media keys by its own id; any other object throws ClassNotFoundException.
     */
    override fun extractKey(pojo: Any): String {
        return when (pojo) {
            is Media -> pojo.id
            else -> {
                throw ClassNotFoundException("${MediaSyncHandler::class.java.name} class not found $pojo")
            }
        }
    }

    override fun List<Media?>.emitItems(emitter: CompletableEmitter) {
        try {
            val mediaDao = database.mediaDao()
            val cards = map { it as Media }
            // Only media with a title are upserted, yet a parent link is inserted for every media
            // that has a parentMediaId, titled or not; the two writes do not share a transaction.
            mediaDao.upsertIds(*cards.filter { it.title != null }.toTypedArray())
            database.mediaParentRelationShipDao().insertListIds(cards.filter { it.parentMediaId != null }
                .map {
                    MediaParentRelationShip(it.id,it.parentMediaId!!)
                })


            emitter.onComplete()
        } catch (e: SQLException) {
            Logger2.e(e)
            emitter.onError(e)
        }

    }

    override fun Pair<List<Media>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<Media?> {
        val newMedias = pojos.filterIsInstance<Media>()
            .associateBy { it.id }
        val existingItemMap = first
            .associateBy { it.id }

        // Merge medias
        return second
            .filter { shouldMergeMedia(existingItemMap[it], newMedias[it]) }
            .map { mergeMedia(existingItemMap[it], newMedias[it]) }
    }

    private fun shouldMergeMedia(existing: Media?, update: Media?): Boolean {
        return true
    }

    /**
     * The parsed media wins but keeps the stored localPath, download progress and download status,
     * so a media that was already downloaded stays downloaded after a sync; an id with no parsed
     * media throws NullClassException.
     */
    private fun mergeMedia(existing: Media?, update: Media?): Media {
        return when {
            update == null -> throw NullClassException(Media::class.toString())
            existing == null -> update
            else -> update.apply {
                localPath = existing.localPath
                downloadProgress = existing.downloadProgress
                downloadStatus = existing.downloadStatus
            }
        }
    }

    companion object {
    }
}
