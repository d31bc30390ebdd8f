/*
 * Parses JSON under four user activity-type keys into UserActivity entities with Gson and upserts
 * them. prepareItems flattens the arrays, and mergeResults keeps only UserActivity objects from a
 * mixed list. extractKey keys each entity by id, and emitItems writes the batch in one call and
 * signals the emitter.
 */
package sync.activity

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.activities.UserActivity
import io.reactivex.CompletableEmitter

/**
 * Extends BaseJsonParser to parse json elements into an entity class list.
 */
class UserActivityLoader(
    private val database: MTDatabase,
    private val gson: Gson
) :
    BaseJsonParser<UserActivity, UserActivity, UserActivity>() {

    override fun resolveItems(
        idSet: Set<String>
    ): Pair<List<UserActivity>, List<UserActivity>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<UserActivity> {
        // Each key in the receiver must be present as an array in jsonObject, or the lookup is
        // null and the call throws; results keep key order, then array order.
        val batchResults = map { key ->
            jsonObject.getAsJsonArray(key).parseUserActivities()
        }
        return batchResults.flatten()
    }

    override fun Pair<List<UserActivity>, List<UserActivity>>.mergeResults(
        pojos: List<Any>
    ): List<UserActivity> {
        return pojos.filterIsInstance<UserActivity>()
    }

    private fun JsonArray.parseUserActivities(): List<UserActivity> {
        return map { jsonElement ->
            gson.fromJson(jsonElement.asJsonObject, UserActivity::class.java)
        }
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf(
            "USER_VOICE_OVER_PPT_ACTIVITY",
            "USER_VIDEO_PITCH_ACTIVITY",
            "USER_SCREEN_CAPTURE_ACTIVITY",
            "USER_TASK_EVALUATION_ACTIVITY"
        )
    }

    override fun List<UserActivity>.emitItems(emitter: CompletableEmitter) {
        return try {
            // onComplete runs only after the upsert returns, and a SQLException is reported
            // through onError while other failures propagate.
            database.userActivityDao().upsertIds(*toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun extractKey(pojo: Any): String {
        // Any object other than a UserActivity throws ClassNotFoundException with that object in
        // its message.
        if (pojo is UserActivity) {
            return pojo.id
        } else throw ClassNotFoundException("${UserActivityLoader::class.java.name} class not found " + pojo)
    }
}
