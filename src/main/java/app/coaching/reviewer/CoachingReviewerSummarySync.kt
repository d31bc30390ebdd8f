/*
 * Turns the reviewer summary arrays in a sync payload into CoachingMissionReviewerSummary rows and
 * writes them to the local database. prepareItems reads the array under each known key and maps
 * every element with Gson. mergeResults keeps only the summary instances, and emitItems upserts
 * them in one DAO call and then signals the Completable. No stored rows are looked up, because
 * resolveItems returns two empty lists.
 */
package app.coaching.reviewer

import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSummary
import app.jsonparse.BaseJsonParser
import io.reactivex.CompletableEmitter

/**
 * Parses reviewer summaries under the USER_REVIEWER_COACHING_ENTITY key and upserts them through
 * coachingMissionReviewerSummaryDao.
 */
class CoachingReviewerSummarySync
constructor(
        private val database: MTDatabase,
        private val gson: Gson
) : BaseJsonParser<Any, String, Any>() {

    // Keys a summary by its reviewerId; any other object type throws ClassNotFoundException naming
    // that object.
    override fun extractKey(pojo: Any): String {
        if(pojo is CoachingMissionReviewerSummary) {
            return pojo.reviewerId
        }
        throw ClassNotFoundException(CoachingReviewerSummarySync::class.java.name + " class not found " + pojo)
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<String>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(
            jsonObject: JsonObject
    ): List<CoachingMissionReviewerSummary> {
        // Each key's array is parsed on its own and the results are joined in key order, so arrays
        // of 2 and 3 elements give 5 summaries.
        val result = this.map {
            jsonObject.getAsJsonArray(it)
        }.map {
            parseSummaries(it)
        }.flatten()

        return result
    }

    override fun getKnownKeys(): List<String> {
        return listOf("USER_REVIEWER_COACHING_ENTITY")
    }

    @Suppress("UNCHECKED_CAST")
    override fun List<Any>.emitItems(
            emitter: CompletableEmitter
    ) {
        // Only android.database.SQLException becomes onError; any other exception from the DAO is
        // not caught here and leaves the emitter unsignalled by this method.
        try {

            database.coachingMissionReviewerSummaryDao().upsertIds(
                    *(this as List<CoachingMissionReviewerSummary>).toTypedArray()
            )
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any>, List<String>>.mergeResults(pojos: List<Any>): List<CoachingMissionReviewerSummary> {
        return pojos.filterIsInstance<CoachingMissionReviewerSummary>()
    }

    private fun parseSummaries(jsonArray: JsonArray): List<CoachingMissionReviewerSummary> {
        return jsonArray.map {
            gson.fromJson(it.asJsonObject, CoachingMissionReviewerSummary::class.java)
        }
    }
}
