/*
 * Parses reviewer-learner relationship arrays from a sync JSON response into CoachingMissionRLR
 * records and upserts them into the database. The base parser drives the flow. This class names
 * the two response keys it reads, builds a key per record, resolves nothing from storage and
 * merges by keeping only the parsed records. prepareItems reads each key's array, and parseRlr
 * fills reviewerIndex and entityType beyond what Gson maps. emitItems writes every record in one
 * upsert, then completes the emitter or passes it the error.
 */
package data.coaching

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.CoachingMissionRLR
import com.caltavik.android.database.enums.EntityType
import logging.Logger2
import io.reactivex.CompletableEmitter

class ReviewerLearnerRelationshipSync(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<Any, Any, Any>() {


    /**
     * Key is "entityId|reviewerId|userId", e.g. "m1|r2|u3"; any other object type throws.
     */
    override fun extractKey(pojo: Any) =
        when (pojo) {
            is CoachingMissionRLR -> {
                "${pojo.entityId}|${pojo.reviewerId}|${pojo.userId}"
            }
            else -> throw ClassNotFoundException("${ReviewerLearnerRelationshipSync::class.java.name} class not found $pojo")
        }

    /**
     * Returns two empty lists, so mergeResults has no stored items to combine with.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> =
        Pair(emptyList(), emptyList())

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<Any> {
        return map {
            // Each string in the receiver names an array in the response; the arrays are flattened
            // into one list in key order.
            val jsonArray =  jsonObject.getAsJsonArray(it as String)
            parseRlrs(jsonArray)
        }.flatten()
    }

    override fun getKnownKeys(): List<String> {
        return listOf(ReviewerLearnerRelationship, ReviewerLearnerRelationshipForLearner)
    }


    override fun List<Any>.emitItems(emitter: CompletableEmitter) {
        try {
            @Suppress("UNCHECKED_CAST")
            val rlrs = (this as List<CoachingMissionRLR>).toTypedArray()
            database.coachingMissionDao().upsertIds(*rlrs)
            Logger2.log(" syncRequestTag RLR inserted ")
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any>, List<Any>>.mergeResults(pojos: List<Any>) =
        pojos.filterIsInstance<CoachingMissionRLR>()


    private fun parseRlrs(jsonRlrsArray : JsonArray): List<CoachingMissionRLR> {
        val rlrs = mutableListOf<CoachingMissionRLR>()
        jsonRlrsArray.forEach {
            val jsonRlr = it.asJsonObject
            val rlr = parseRlr(jsonRlr)
            rlrs.add(rlr)
        }
        return rlrs
    }

    private fun parseRlr(jsonRlr: JsonObject): CoachingMissionRLR {
        var rlr = gson.fromJson(jsonRlr, CoachingMissionRLR::class.java)

        // A JSON-null index becomes 1, the words ONE to EIGHT map to 1 to 8, and any other word
        // throws.
        val reviewerIndex = if (jsonRlr["index"].isJsonNull) {
            1
        }else {
            val upperString = jsonRlr["index"].asString
            when (upperString) {
                "ONE" -> 1
                "TWO" -> 2
                "THREE" -> 3
                "FOUR" -> 4
                "FIVE" -> 5
                "SIX" -> 6
                "SEVEN" -> 7
                "EIGHT" -> 8
                else -> throw RuntimeException("This type of reviewerIndex not parsed")
            }
        }
        // The Gson-mapped entityType is kept unless it is null or UNKNOWN; otherwise mentityType
        // "MISSION" gives OLD_MISSION, and anything else gives UNKNOWN.
        val entityType = if (rlr.entityType != EntityType.UNKNOWN && rlr.entityType != null) rlr.entityType else parseEntityType(jsonRlr) ?: EntityType.UNKNOWN
        return rlr.copy(reviewerIndex = reviewerIndex, entityType = entityType)
    }

    private fun parseEntityType(jsonRlr: JsonObject): EntityType? {
        // A null mentityType, or any value other than "MISSION", yields null.
        return  if (!jsonRlr["mentityType"].isJsonNull && jsonRlr["mentityType"].asString == "MISSION") {
            EntityType.OLD_MISSION
        } else {
           null
        }
    }

    companion object {
        private const val ReviewerLearnerRelationship = "ReviewerLearnerRelationship"
        private const val ReviewerLearnerRelationshipForLearner = "ReviewerLearnerRelationshipForLearner"
    }
}
