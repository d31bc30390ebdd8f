/*
 * Parses coaching entity summaries from the USER_COACHING_ENTITY array of a JSON payload and
 * upserts them through the coaching summary repository, completing or failing a Completable
 * emitter. Unlike the session summary sync, it stores the parsed objects as Gson built them, with
 * no timestamp conversion. resolveItems returns two empty lists, and mergeResults only filters the
 * given pojos.
 */
package app.coaching.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySummary
import io.reactivex.CompletableEmitter

class CoachingSummarySync(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionEntitySummary, CoachingMissionEntitySummary, CoachingMissionEntitySummary>() {

    /**
     * Each element must be a JSON object; getAsJsonObject throws otherwise.
     */
    private fun JsonArray.parseSummaries(): List<CoachingMissionEntitySummary> {
        return map {
            gson.fromJson(
                it.getAsJsonObject(),
                CoachingMissionEntitySummary::class.java
            )
        }
    }

    override fun extractKey(pojo: Any): String {
        return if (pojo is CoachingMissionEntitySummary) {
            pojo.entityId
        } else {
            // An object of any other type has no entityId here, so key extraction fails with
            // ClassNotFoundException.
            throw ClassNotFoundException("${CoachingSummarySync::class.java.name} class not found $pojo")
        }
    }

    override fun getKnownKeys(): List<String> {
        return listOf(
            "USER_COACHING_ENTITY",
        )
    }

    override fun List<CoachingMissionEntitySummary>.emitItems(emitter: CompletableEmitter) {
        try {
            // An empty list still calls upsertIds with no arguments and then completes; only
            // SQLException is passed to onError.
            database.coachingSummaryRepository().upsertIds(*this.toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<CoachingMissionEntitySummary> {
        return map { keys ->
            jsonObject.getAsJsonArray(keys).parseSummaries()
        }.flatten()
    }

    override fun Pair<List<CoachingMissionEntitySummary>, List<CoachingMissionEntitySummary>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionEntitySummary> {
        // The receiver pair is ignored; the result is the given pojos filtered to summaries, in
        // their original order.
        return pojos.filterIsInstance<CoachingMissionEntitySummary>()
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionEntitySummary>, List<CoachingMissionEntitySummary>> {
        return listOf<CoachingMissionEntitySummary>() to emptyList()
    }

}
