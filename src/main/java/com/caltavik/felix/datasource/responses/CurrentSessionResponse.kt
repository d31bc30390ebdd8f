/*
 * Wraps a raw JSON session response and pulls reviewer session summaries out of it. A caller
 * builds the object around the decoded JsonElement and then calls parse. parse casts the element
 * to an object, walks the nested reviewerSessions map and appends each decoded summary to the
 * public list, then returns the same instance.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.dto.entity.summary.reviewer.ReviewerSessionSummaryDto
import com.caltavik.felix.format
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
class CurrentSessionResponse(private val response: JsonElement) {
    /**
     * Empty until parse runs, and each parse call appends, so calling parse twice holds each
     * summary twice.
     */
    val reviewerSessionSummary = mutableListOf<ReviewerSessionSummaryDto>()

    private fun getReviewerSessionSummaryList(responseObject: JsonObject): List<ReviewerSessionSummaryDto> {

        // A missing "object" or "reviewerSessions" key yields an empty list rather than an error.
        val isReviewerDetailsAvailable = responseObject[KEY_OBJECT]?.jsonObject?.get(KEY_REVIEWER_SESSION) != null
        val reviewerSessionSummaryList = mutableListOf<ReviewerSessionSummaryDto>()
        if (isReviewerDetailsAvailable) {
            val reviewerSessionSummaryChild = responseObject[KEY_OBJECT]?.jsonObject?.get(KEY_REVIEWER_SESSION)
            // The !! holds because this same lookup was checked for null above; map keys are
            // ignored and each value must be a JSON object.
            for ((_, values) in reviewerSessionSummaryChild!!.jsonObject) {
                // Entries without a summary are skipped, so sessions
                // {"a":{"reviewerSessionSummary":{...}},"b":{}} give one DTO.
                val something = values.jsonObject[KEY_REVIEWER_SESSION_SUMMARY]
                if (something != null) {
                    val reviewer = format.decodeFromJsonElement(
                        ReviewerSessionSummaryDto.serializer(),
                        something
                    )
                    reviewerSessionSummaryList.add(reviewer)
                }
            }
        }
        return reviewerSessionSummaryList
    }

    fun parse(): CurrentSessionResponse {
        Logger.i(
            "CurrentSessionResponse",
            "--> Parsing entity sessions response starts"
        )
        // Throws ClassCastException if the top-level element is not a JSON object.
        val responseObject = response as JsonObject
        reviewerSessionSummary.addAll(getReviewerSessionSummaryList(responseObject))

        Logger.i(
            "CurrentSessionResponse",
            "<-- Parsing entity sessions response Ends"
        )
        return this
    }

    companion object {
        const val KEY_OBJECT = "object"
        const val KEY_REVIEWER_SESSION = "reviewerSessions"
        const val KEY_REVIEWER_SESSION_SUMMARY = "reviewerSessionSummary"
    }
}
