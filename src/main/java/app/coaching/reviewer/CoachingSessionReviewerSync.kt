/*
 * Turns the reviewer session arrays of a sync payload into CoachingMissionReviewerSessionSummary
 * rows and inserts them locally. prepareItems reads the array under each known key, and
 * parseSummaries maps each element with Gson, reduces its review docs and rewrites reviewedOn.
 * mergeResults keeps only session summaries, and emitItems inserts them in one DAO call, then
 * completes the emitter or passes a SQLException to onError. resolveItems returns two empty lists,
 * so no stored rows take part in the merge.
 */
package app.coaching.reviewer

import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSessionSummary
import app.jsonparse.BaseJsonParser
import app.util.DateTimeUtils
import io.reactivex.CompletableEmitter

class CoachingSessionReviewerSync
constructor(
        private val database: MTDatabase,
        private val gson: Gson
) : BaseJsonParser<Any, String, Any>() {

    // Keys each session summary by its reviewerId; any other type throws ClassNotFoundException.
    override fun extractKey(pojo: Any): String {
        if(pojo is CoachingMissionReviewerSessionSummary) {
            return pojo.reviewerId
        }
        throw ClassNotFoundException(CoachingSessionReviewerSync::class.java.name + " class not found " + pojo)
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<String>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(
            jsonObject: JsonObject
    ): List<CoachingMissionReviewerSessionSummary> {
        // Arrays are parsed per key and flattened in key order, so keys holding 1 and 4 elements
        // yield 5 session summaries.
        val result = this.map {
            jsonObject.getAsJsonArray(it)
        }.map {
            parseSummaries(it)
        }.flatten()

        return result
    }

    override fun getKnownKeys(): List<String> {
        return listOf("USER_REVIEWER_COACHING_ENTITY_SESSION")
    }

    @Suppress("UNCHECKED_CAST")
    override fun List<Any>.emitItems(
            emitter: CompletableEmitter
    ) {
        try {
            // Goes through coachingReviewMissionDao rather than the reviewer summary DAO; the
            // whole list is spread as varargs into a single insert.
            database.coachingReviewMissionDao().insertReviewerSessionArray(
                    *(this as List<CoachingMissionReviewerSessionSummary>).toTypedArray()
            )
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any>, List<String>>.mergeResults(pojos: List<Any>): List<CoachingMissionReviewerSessionSummary> {
       return pojos.filterIsInstance<CoachingMissionReviewerSessionSummary>()
    }

    // Keeps only the last review doc of each summary (none when the reviewer attached none) and normalises reviewedOn
    private fun parseSummaries(jsonArray : JsonArray) : List<CoachingMissionReviewerSessionSummary> {
        return jsonArray.map {
            gson.fromJson(it.asJsonObject, CoachingMissionReviewerSessionSummary::class.java)
        }.map {
            // reviewDocs becomes the last entry of reviewDocsList, or null when that list is
            // empty; docs [a, b, c] keep only c.
            it.copy(reviewDocs = it.reviewDocsList.lastOrNull())
        }.map {
            val reviewedOn = it.reviewedOn
            // The value goes through DateTimeUtils.toMillisIfSecondsBoxed, and a new copy carries
            // the result, so the object Gson produced is left unchanged.
            val milliReviewedOn = DateTimeUtils.toMillisIfSecondsBoxed(reviewedOn)
            it.copy(reviewedOn = milliReviewedOn)
        }
    }

}
