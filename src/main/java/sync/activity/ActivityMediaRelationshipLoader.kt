/*
 * Turns activity JSON into links between media and activities and upserts them through the
 * BaseJsonParser hooks. prepareItems reads one array per key, and parseMediaRelationships makes
 * one link per media entry of each activity. mergeResults keeps only link objects from a mixed
 * list, and emitItems writes the batch and signals the emitter.
 */
package sync.activity

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.activities.ActivityMediaRelationship
import io.reactivex.CompletableEmitter

class ActivityMediaRelationshipLoader(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<ActivityMediaRelationship, ActivityMediaRelationship, ActivityMediaRelationship>() {

    override fun resolveItems(
        idSet: Set<String>
    ): Pair<List<ActivityMediaRelationship>, List<ActivityMediaRelationship>> {

        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<ActivityMediaRelationship> {
        // Every key in the receiver must name a JSON array, or the lookup yields null and the call
        // throws; keys [A, B] holding 2 and 1 links give 3 links, A's first.
        val batchResults = map { key ->
            jsonObject.getAsJsonArray(key).parseMediaRelationships()
        }
        return batchResults.flatten()
    }

    override fun Pair<List<ActivityMediaRelationship>, List<ActivityMediaRelationship>>.mergeResults(
        pojos: List<Any>
    ): List<ActivityMediaRelationship> {

        return pojos.filterIsInstance<ActivityMediaRelationship>()
    }

    private fun JsonArray.parseMediaRelationships(): List<ActivityMediaRelationship> {
        val activityMediaRelationships = mutableListOf<ActivityMediaRelationship>()
        forEach { jsonElement ->
            val activityId = jsonElement.asJsonObject["id"].asString
            val mediaVos = jsonElement.asJsonObject["mediaVos"].asJsonArray
            // {"id":"a1","mediaVos":[{"object":"m1"},{"object":"m2"}]} yields links (m1, a1) and
            // (m2, a1), and an empty "mediaVos" yields none.
            val mediaRelationShips = mediaVos.toMediaIds().map { ActivityMediaRelationship(it, activityId) }
            activityMediaRelationships.addAll(mediaRelationShips)
        }
        return activityMediaRelationships
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf("USER_ACTIVITY_RECORDS", "USER_ACTIVITY_NODE")
    }

    override fun List<ActivityMediaRelationship>.emitItems(emitter: CompletableEmitter) {
        return try {
            // onComplete follows only a write that returns, and only a SQLException is routed to
            // onError.
            database.activityMediaRelationshipDao().upsertIds(*toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun extractKey(pojo: Any): String {
        // The key is the media id, so one media linked to two activities gives two links with the
        // same key.
        if (pojo is ActivityMediaRelationship) {
            return pojo.mediaId
        } else throw ClassNotFoundException("${ActivityMediaRelationshipLoader::class.java.name} class not found $pojo")
    }
}
