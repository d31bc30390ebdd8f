/*
 * Turns JSON under five activity-type keys into LearnerActivity entities and upserts them. Gson
 * reads each array element as a whole. Its nested "staticNode.obj" is read separately as
 * LearnerActivityStatic and attached, and the ppt media id comes from "pptMedia.object".
 * mergeResults keeps only LearnerActivity objects from a mixed list, extractKey keys them by id,
 * and emitItems writes the batch in one call and signals the emitter.
 */
package sync.activity

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import com.caltavik.android.database.entities.coaching.activities.LearnerActivityStatic
import io.reactivex.CompletableEmitter

class LearnerActivityLoader(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<LearnerActivity, LearnerActivity, LearnerActivity>() {

    override fun resolveItems(
        idSet: Set<String>
    ): Pair<List<LearnerActivity>, List<LearnerActivity>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<LearnerActivity> {
        // Each key in the receiver must map to a JSON array, or the lookup gives null and the call
        // throws; output follows key order, then array order.
        val batchResults = map { key ->
            jsonObject.getAsJsonArray(key).parseLearnerActivities()
        }
        return batchResults.flatten()
    }

    override fun Pair<List<LearnerActivity>, List<LearnerActivity>>.mergeResults(
        pojos: List<Any>
    ): List<LearnerActivity> {
        return pojos.filterIsInstance<LearnerActivity>()
    }

    private fun JsonArray.parseLearnerActivities(): List<LearnerActivity> {
        return map { jsonElement ->
            val jsonObject = jsonElement.asJsonObject
            val learnerActivity = gson.fromJson(jsonObject, LearnerActivity::class.java)
            // Every element needs a "staticNode" object holding an "obj" object, and if either is
            // absent the element, and with it the whole batch, fails.
            val learnerActivityStatic = jsonObject.getAsJsonObject("staticNode")["obj"].asJsonObject.let { las ->
                gson.fromJson(las, LearnerActivityStatic::class.java)
            }
            learnerActivity.staticNode = learnerActivityStatic
            // The returned item is a copy with pptMediaId set from the nested media id, or null when
            // that media is absent.
            learnerActivity.copy(pptMediaId = jsonObject.getPptMediaMediaCode())
        }
    }

    // Media object id of "pptMedia", or null when it or its "object" is missing or JSON null.
    private fun JsonObject.getPptMediaMediaCode() =
        if (this["pptMedia"] != null && get("pptMedia").isJsonNull.not() && get("pptMedia")?.asJsonObject?.get("object")?.isJsonNull?.not() == true) {
            // Each check runs only if the one before passed, so asJsonObject is reached only for a
            // non-null value. {"pptMedia":{"object":"p9"}} gives "p9", {"pptMedia":null} gives
            // null, and a "pptMedia" that is a plain string throws.
            this["pptMedia"]?.asJsonObject?.get("object")?.asString
        } else
            null

    override fun getKnownKeys(): List<String> =
        arrayListOf(
            "ONE_TO_ONE_ACTIVITY",
            "VIDEO_PITCH_ACTIVITY",
            "VOICE_OVER_PPT_ACTIVITY",
            "SCREEN_CAPTURE_ACTIVITY",
            "TASK_EVALUATION_ACTIVITY"
        )

    override fun List<LearnerActivity>.emitItems(emitter: CompletableEmitter) {
        return try {
            // The whole list goes in one upsert, onComplete follows only a successful write, and
            // only a SQLException becomes onError.
            database.learnerActivityDao().upsertIds(*toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun extractKey(pojo: Any): String {
        if (pojo is LearnerActivity) {
            return pojo.id
        } else throw ClassNotFoundException("${LearnerActivityLoader::class.java.name} class not found " + pojo)
    }
}
