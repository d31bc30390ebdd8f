package app.prirafen

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.base.EntityVersionedData
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.parser.dwo.module.Certificate
import com.caltavik.android.parser.dwo.module.base.EntityData
import com.caltavik.android.parser.dwo.module.base.EntitySetting
import app.util.hasKey
import app.media.parsing.MediaParser
import data.model.BadgeObj
import timber.log.Timber
import io.reactivex.CompletableEmitter

/**
 * Parses "GAME_DATA" and "GAME_SETTINGS" and pairs each setting with the data entry of the same id
 * and version into an EntityVersionedData.
 */
class GameDataSyncHandler(
    private val database: MTDatabase,
    private val gson: Gson,
) : BaseJsonParser<EntityVersionedData, String, EntityVersionedData>() {
    /**
     * Parses a JSON array into a list of [EntityData] objects.
     *
     * @param jsonArray The JSON array to parse.
     * @return A list of parsed [EntityData] objects.
     */
    private fun parseGameData(jsonArray: JsonArray): List<EntityData> =
        jsonArray.map { json ->
            gson.fromJson(json.asJsonObject, EntityData::class.java)
        }

    /**
     * Parses a JSON array of game settings into a list of EntitySetting objects.
     *
     * @param jsonArray The JSON array of game settings.
     * @return A list of EntitySetting objects.
     */
    private fun parseGameSettings(jsonArray: JsonArray): List<EntitySetting> =
        jsonArray.map { json ->
            val entitySetting =
                gson.fromJson(json.asJsonObject, EntitySetting::class.java)
            // A missing or malformed certificate does not stop the setting from being parsed.
            attachCertificate(json, entitySetting)
            entitySetting.refMedia?.let {
                // When "medals.badgeList" is present, these ids are overwritten below by the badge
                // thumbnail ids.
                entitySetting.refMediaIds = it.map { refMedia -> refMedia.value }
            }

            // parse medals for game settings
            if (json.asJsonObject.hasKey("medals")) {
                // Parse the badges and their thumbnails
                val medalsJO =
                    json
                        .asJsonObject
                        .get("medals")
                        .asJsonObject
                if (medalsJO.hasKey("badgeList")) {
                    val listOfThumbnails = mutableListOf<Media>()
                    val badgeswithDemoMediaID = mutableListOf<String>()
                    // Every badge entry yields a badge. A badge without a thumbnail keeps its
                    // parsed url and adds no media id.
                    medalsJO.get("badgeList").asJsonArray.map { badge ->
                        val badgeObj = gson.fromJson(badge, BadgeObj::class.java)
                        val media =
                            MediaParser.parseMedia(
                                badge.asJsonObject,
                                "thumbnail",
                                gson,
                            )
                        if (media != null) {
                            listOfThumbnails.add(media)
                            badgeswithDemoMediaID.add(media.id)
                            // An empty string stands in when the thumbnail has no mid-size
                            // processed path.
                            badgeObj.url = media.processedPathMid ?: ""
                        }
                        badgeObj
                    }.also { lstBadges ->
                        entitySetting.badges = lstBadges
                        entitySetting.refMediaIds = badgeswithDemoMediaID
                        entitySetting.thumb = listOfThumbnails
                    }
                }
            }
            entitySetting
        }

    /**
     * Attaches a certificate to the given [entitySetting] object by parsing the certificate data from the provided [JsonElement].
     * If the certificate data is invalid, it will be logged instead of being attached.
     */
    private fun attachCertificate(
        json: JsonElement,
        entitySetting: EntitySetting,
    ) {
        try {
            val certificate =
                gson.fromJson(
                    json.asJsonObject
                        .getAsJsonObject("certificate"),
                    Certificate::class.java,
                )
            entitySetting.certificate = certificate
        } catch (e: Exception) {
            // The exception is dropped; the setting keeps whatever certificate Gson parsed.
            Timber.d("Certification is nod valid for this entity")
        }
    }

    override fun getKnownKeys(): List<String> = arrayListOf("GAME_DATA", "GAME_SETTINGS")

    override fun resolveItems(idSet: Set<String>): Pair<List<EntityVersionedData>, List<String>> =
        Pair(database.entityVersionedDataDao().getVersionedDataByIds(idSet.toList()), idSet.toList())

    override fun List<String>.prepareItems(
        jsonObject: JsonObject,
    ): List<Any> {
        // Parse Game Data
        val gameDataList = parseGameData(jsonObject.getAsJsonArray("GAME_DATA"))
        // Parse Game Settings
        val gameSettings = parseGameSettings(jsonObject.getAsJsonArray("GAME_SETTINGS"))
        // Both types travel in one list; mergeResults separates them by type.
        return gameDataList + gameSettings
    }

    override fun List<EntityVersionedData>.emitItems(
        emitter: CompletableEmitter,
    ) {
        val versionedDataObjects: List<EntityVersionedData>
        try {
            @Suppress("UNCHECKED_CAST")
            versionedDataObjects = this as List<EntityVersionedData>
            // Only entries whose data has a positive version are stored
            versionedDataObjects
                .map { versionedData ->
                    versionedData.copy(
                        entityData = versionedData.entityData!!.copy(version = versionedData.entityData!!.version),
                    )
                }.filter { it.entityData!!.version > 0 }
                .also { parsedVersionedObjects ->
                    database.entityVersionedDataDao().upsertIds(*parsedVersionedObjects.toTypedArray())
                }
            val medias = mutableListOf<Media>()
            // Thumbnails are collected from all entries, including those not upserted because of
            // their version.
            versionedDataObjects.forEach {
                val thumb = it.entitySetting!!.thumb
                thumb?.let { it1 -> medias.addAll(it1) }
            }
            database.mediaDao().insertListIds(medias)
            emitter.onComplete()
        } catch (exception: SQLException) {
            emitter.onError(exception)
        }
    }

    override fun Pair<List<EntityVersionedData>, List<String>>.mergeResults(
        pojos: List<Any>,
    ): List<EntityVersionedData> {
        val localVersionData = second
        val entityDataList = mutableListOf<EntityData>()
        val entitySettingsList = mutableListOf<EntitySetting>()
        pojos.forEach {
            if (it is EntitySetting) {
                entitySettingsList.add(it)
            } else if (it is EntityData) {
                entityDataList.add(it)
            }
        }
        val entityVersionDataList = mutableListOf<EntityVersionedData>()
        // Every setting needs a data entry with the same id and version, or it is skipped. For
        // example, setting ("a", 3) matches data ("a", 3) but not ("a", 2). Data entries without a
        // matching setting are dropped.
        entitySettingsList.map {
            val entityData =
                entityDataList.firstOrNull { e ->
                    e.id == it.id && e.version == it.version
                }
            if (entityData != null) {
                entityVersionDataList.add(EntityVersionedData(it, entityData))
            }
        }
        return entityVersionDataList
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String =
        if (pojo is EntitySetting) {
            pojo.id
        } else if (pojo is EntityData) {
            pojo.id
        } else {
            throw ClassNotFoundException("${GameDataSyncHandler::class.java.name} class not found $pojo")
        }

    companion object {
    }
}
