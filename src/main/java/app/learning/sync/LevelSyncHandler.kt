/*
 * Turns the LEVEL and USER_LEVEL arrays of a sync payload into stored Level rows and their
 * LevelTopic rows. prepareItems parses both arrays, extractKey gives each parsed part its level
 * id, and resolveItems pairs the stored levels with the requested ids. mergeResults joins the
 * stored level with its static and user parts for each id. emitItems derives one topic row per
 * chapter and writes levels and topics, reporting the outcome through the CompletableEmitter.
 */
package app.learning.sync

import android.database.SQLException
import app.exceptions.NullClassException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.course.Level
import com.caltavik.android.database.entities.content.course.LevelTopic
import com.caltavik.android.parser.dwo.module.course.ChildViewType
import com.caltavik.android.parser.dwo.module.course.LevelStatic
import com.caltavik.android.parser.dwo.module.course.LevelUser
import logging.Logger2
import io.reactivex.CompletableEmitter

class LevelSyncHandler(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<Level, String, Level?>() {

    override fun getKnownKeys(): List<String> = arrayListOf("LEVEL", "USER_LEVEL")

    /**
     * Deserializes each USER_LEVEL element with Gson and copies the value of every refMedia entry
     * into refMediaIds; a null refMedia leaves refMediaIds null.
     */
    private fun parseLevelUsers(levelUsersArray: JsonArray): List<LevelUser> {
        return levelUsersArray.map {
            gson.fromJson(it.asJsonObject, LevelUser::class.java).apply {
                this.refMediaIds = refMedia?.map { it.value }
            }
        }
    }

    /**
     * Deserializes each LEVEL element, reads staticNode.obj.childViewType straight from the raw
     * JSON and matches it to ChildViewType by enum name, then flattens staticRefMedia into its
     * values.
     */
    private fun parseLevelStatics(levelArray: JsonArray): List<LevelStatic> {
        return levelArray.map {
            gson.fromJson(it.asJsonObject, LevelStatic::class.java).apply {
                try {
                    val viewType = it.asJsonObject
                        .get("staticNode").asJsonObject
                        .get("obj").asJsonObject
                        .get("childViewType").asString
                    // A name that matches no constant falls back to NONE rather than null.
                    this.childViewType =
                        ChildViewType.values().find { it.name == viewType } ?: ChildViewType.NONE
                } catch (e: Exception) {
                    // a missing node path leaves childViewType unset
                }
            }
        }.map {
            it.apply {
                staticRefMediaIds = staticRefMedia?.map { it.value }
            }
        }
    }

    /**
     * Returns the stored levels for the ids plus the full id list, so ids with no stored row still
     * reach mergeResults.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<Level>, List<String>> {
        return Pair(first = database.levelDao().getLevelsByIds(idSet.toList()), second = idSet.toList())
    }

    /**
     * Static parts key by staticLevelId and user parts by userLevelId; any other object throws
     * ClassNotFoundException.
     */
    override fun extractKey(pojo: Any): String {
        return when (pojo) {
            is LevelStatic -> pojo.staticLevelId
            is LevelUser -> pojo.userLevelId
            else -> {
                throw ClassNotFoundException("${LevelSyncHandler::class.java.name} class not found $pojo")
            }
        }
    }

    /**
     * Statics are added before user parts; a key that is absent or JSON null is skipped, so a
     * payload with neither key yields an empty list.
     */
    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any> {
        val mergedList = mutableListOf<Any>()

        if (jsonObject.has("LEVEL") && !jsonObject["LEVEL"].isJsonNull) {
            parseLevelStatics(jsonObject.getAsJsonArray("LEVEL")).let { mergedList.addAll(it) }
        }
        if (jsonObject.has("USER_LEVEL") && !jsonObject["USER_LEVEL"].isJsonNull) {
            parseLevelUsers(jsonObject.getAsJsonArray("USER_LEVEL")).let { mergedList.addAll(it) }
        }
        return mergedList
    }

    /**
     * A new level needs a static part, or NullClassException is thrown. For a stored level the
     * static part is replaced only when one arrived, but levelUser is always set to the update, so
     * a missing user entry clears it.
     */
    private fun mergeLevel(existing: Level?, update: LevelUser?, static: LevelStatic?): Level {
        return when {
            existing == null -> {
                if (static != null) {
                    Level(
                        levelStatic = static,
                        user = update
                    )
                } else {
                    throw NullClassException(LevelStatic::class.toString())
                }
            }
            else -> {
                static?.let { existing.levelStatic = static }
                existing.levelUser = update
                existing
            }
        }
    }

    private fun shouldMergeLevel(existing: Level?, update: LevelUser?, static: LevelStatic?): Boolean {
        return true
    }

    override fun List<Level?>.emitItems(emitter: CompletableEmitter) {
        try {
            // Every element must be a non-null Level; a failed cast or a null levelStatic is not
            // caught here, since only SQLException is handled.
            val levelList = map { it as Level }
            // running position of each topic across all levels
            var topicIndex = 0
            // Example: levels with 2 and 3 chapters give topic indexes 0, 1 and then 2, 3, 4.
            val levelTopic = levelList.map {
                val levelStatic = it.levelStatic!!

                levelStatic.children.filterNotNull().map { chapterResponse ->
                    val levelUser = it.levelUser

                    // unlockStrategy 0 leaves every chapter unlocked. Otherwise, a level without
                    // user data locks all its chapters. A completed or active chapter is unlocked
                    // even if it is also listed as locked. Any other chapter is locked only if
                    // lockedChildIds holds it.
                    val hasExplicitStatus = levelStatic.unlockStrategy != 0
                    val isLocked = when {
                        !hasExplicitStatus -> false
                        levelUser == null -> true
                        chapterResponse.id in levelUser.completedChildIds -> false
                        chapterResponse.id in levelUser.activeChildIds -> false
                        else -> chapterResponse.id in levelUser.lockedChildIds
                    }
                    LevelTopic(
                        levelId = it.id,
                        topicId = chapterResponse.id,
                        topicIndex++,
                        isLocked = isLocked,
                        syncTime = levelStatic.syncTime,
                        entityId = levelStatic.entityId
                    )
                }
            }.flatten()
            // Levels and topics are written in one transaction, so a failure stores neither half.
            database.runInTransaction {
                database.levelDao().upsertIds(*levelList.toTypedArray())
                database.levelTopicDao().insertListIds(levelTopic)
            }
            emitter.onComplete()
        } catch (e: SQLException) {
            Logger2.e(e)
            // SQL errors end the Completable with an error instead of completing it.
            emitter.onError(e)
        }
    }

    /**
     * Groups the parsed parts and the stored levels by level id, then builds one Level per
     * requested id; where several parts share an id, associateBy keeps the last.
     */
    override fun Pair<List<Level>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<Level?> {
        val newLevels = pojos.filterIsInstance<LevelStatic>()
        val levelMap = pojos.filterIsInstance<LevelUser>()
            .associateBy { it.userLevelId }
        val levelStaticMap = newLevels
            .associateBy { it.staticLevelId }
        val existingItemMap = first
            .associateBy { it.id }
        return second.filter {
            shouldMergeLevel(existingItemMap[it], levelMap[it], levelStaticMap[it])
        }.map { mergeLevel(existingItemMap[it], levelMap[it], levelStaticMap[it]) }
    }
}
