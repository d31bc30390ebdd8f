/*
 * Turns coaching session summaries from a JSON payload into CoachingMissionEntitySessionSummary
 * rows and upserts them through the coaching submission repository. getKnownKeys names the payload
 * arrays, prepareItems reads each of them and flattens them into one list, and emitItems writes
 * that list and then completes or fails the emitter. resolveItems returns two empty lists, and
 * mergeResults keeps only the incoming pojos of the summary type.
 */
package app.coaching.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import app.util.DateTimeUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import io.reactivex.CompletableEmitter

class CoachingSessionSummarySync(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionEntitySessionSummary, CoachingMissionEntitySessionSummary, CoachingMissionEntitySessionSummary>() {

    private fun JsonArray.parseSummaries(): List<CoachingMissionEntitySessionSummary> {
        return map {
            gson.fromJson(
                it.getAsJsonObject(),
                CoachingMissionEntitySessionSummary::class.java
            )
        }.map {
            // Only submittedOn is rewritten, through DateTimeUtils.toMillisIfSecondsBoxed; copy
            // keeps the other parsed fields.
            it.copy(submittedOn = DateTimeUtils.toMillisIfSecondsBoxed(it.submittedOn))
        }
    }

    override fun extractKey(pojo: Any): String {
        return if (pojo is CoachingMissionEntitySessionSummary) {
            pojo.entityId
        } else {
            // An object of any other type cannot yield a key, so it raises ClassNotFoundException
            // naming this class and the offending object.
            throw ClassNotFoundException("${CoachingSessionSummarySync::class.java.name} class not found $pojo")
        }
    }

    override fun getKnownKeys(): List<String> {
        return listOf(
            "USER_ONE_TO_ONE_COACHING_ENTITY_SESSION",
            "USER_VIDEO_PITCH_COACHING_ENTITY_SESSION",
            "USER_VOICE_OVER_PPT_COACHING_ENTITY_SESSION",
            "USER_SCREEN_CAPTURE_COACHING_ENTITY_SESSION",
            "USER_TASK_EVALUATION_COACHING_ENTITY_SESSION",
            "USER_COACHING_ENTITY_SESSION"
        )
    }

    override fun List<CoachingMissionEntitySessionSummary>.emitItems(emitter: CompletableEmitter) {
        try {
            // The list is spread into the vararg upsert; only android.database.SQLException
            // reaches onError, and other exceptions propagate from this call.
            database.coachingSubmissionRepository().upsertIds(*this.toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * Keys are read in list order, so rows from the first key come before those of later keys in
     * the flattened result.
     */
    override fun List<String>.prepareItems(jsonObject: JsonObject): List<CoachingMissionEntitySessionSummary> {
        return map { key ->
            jsonObject.getAsJsonArray(key).parseSummaries()
        }.flatten()
    }

    override fun Pair<List<CoachingMissionEntitySessionSummary>, List<CoachingMissionEntitySessionSummary>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionEntitySessionSummary> {
        return pojos.filterIsInstance<CoachingMissionEntitySessionSummary>()
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionEntitySessionSummary>, List<CoachingMissionEntitySessionSummary>> {
        return listOf<CoachingMissionEntitySessionSummary>() to emptyList()
    }

}
