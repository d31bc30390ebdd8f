/*
 * Turns one session JSON object into typed lists, one list per record kind, ready to be read by
 * callers. parse walks every top-level key, decodes the array under each recognised key and
 * appends it to the list for that kind. Several keys share one list, so records of different
 * variants end up together. Only after all keys are read does it build supportedDocumentObjects
 * from the decoded learner activity records and reviewer session summaries, so that step does not
 * depend on key order. The lists stay empty until parse runs, and a second call appends
 * duplicates.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.beans.media.SupportedDocumentObject
import com.caltavik.felix.beans.media.mapToSupportingDocumentObject
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.dto.UserDto
import com.caltavik.felix.datasource.dto.entity.activities.LearnerActivityRecordDTO
import com.caltavik.felix.datasource.dto.entity.activities.UserActivity
import com.caltavik.felix.datasource.dto.entity.form.FormUserDto
import com.caltavik.felix.datasource.dto.entity.form.evalparam.EvalParamUserDto
import com.caltavik.felix.datasource.dto.entity.form.section.FormSectionUserDto
import com.caltavik.felix.datasource.dto.entity.summary.entity.EntitySessionSummaryDto
import com.caltavik.felix.datasource.dto.entity.summary.reviewer.ReviewerSessionSummaryDto
import com.caltavik.felix.datasource.dto.entity.summary.reviewer.ReviewerSummaryDto
import com.caltavik.felix.decodeFromJsonArrayMT
import com.caltavik.felix.parentIdForReviewDoc
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Holds the raw response and exposes mutable lists that parse fills in place; callers read the
 * lists only after calling parse.
 */
@Serializable
class SessionResponse(
    private val response: JsonElement,
) {
    val evalParams: MutableList<EvalParamUserDto> = mutableListOf()
    val sections: MutableList<FormSectionUserDto> = mutableListOf()
    val userForm: MutableList<FormUserDto> = mutableListOf()
    val users: MutableList<UserDto> = mutableListOf()
    val medias: MutableList<MediaDto> = mutableListOf()
    val learnerActivityRecord: MutableList<LearnerActivityRecordDTO> = mutableListOf()
    val userActivity: MutableList<UserActivity> = mutableListOf()
    val supportedDocumentObjects: MutableList<SupportedDocumentObject> = mutableListOf()
    val userReviewerSummary: MutableList<ReviewerSummaryDto> = mutableListOf()
    /**
     * Kept internal, unlike its sibling lists, so only code in the same module can read the entity
     * session summaries.
     */
    internal val entitySessionSummary: MutableList<EntitySessionSummaryDto> = mutableListOf()
    val reviewerSessionSummary: MutableList<ReviewerSessionSummaryDto> = mutableListOf()

    /**
     * Returns this so construction and parsing can be chained; the lists are not cleared first, so
     * each call adds to what is already there.
     */
    fun parse(): SessionResponse {

        Logger.i("SessionResponse", "<-- Parsing session response Starts")

        // Throws ClassCastException if the response is not a JSON object, for example a top-level
        // array or primitive.
        val body = response as JsonObject
        // Any key not listed below matches no branch and is silently skipped.
        for (key in body.keys) {
            when (key) {
                "USER_EVAL_PARAM_TEXT",
                "USER_NODES",
                "USER_EVAL_PARAM_NUMERIC_TEXT",
                "USER_EVAL_PARAM_EPOCH_TEXT",
                "USER_EVAL_PARAM_MCQ",
                "USER_EVAL_PARAM_MCQ_MS",
                "USER_EVAL_PARAM_ALPHA_TEXT",
                "USER_EVAL_PARAM_RATING",
                -> {
                    // The !! cannot fail here because key comes from body.keys, so body[key]
                    // always returns an element.
                    val list =
                        decodeFromJsonArrayMT(
                            ListSerializer(EvalParamUserDto.serializer()),
                            body[key]!!,
                        )
                    // All eight eval-param variants, text, numeric, epoch, MCQ, rating and so on,
                    // plus USER_NODES, accumulate into this one list.
                    evalParams.addAll(list.toList())
                }

                "USER_SECTION" -> {
                    val list =
                        decodeFromJsonArrayMT(
                            ListSerializer(FormSectionUserDto.serializer()),
                            body[key]!!,
                        )
                    sections.addAll(list.toList())
                }

                "USER_FORM" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(FormUserDto.serializer()), body[key]!!)
                    userForm.addAll(list.toList())
                }

                "USERS" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(UserDto.serializer()), body[key]!!)
                    users.addAll(list.toList())
                }

                "MEDIAS" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(MediaDto.serializer()), body[key]!!)
                    medias.addAll(list.toList())
                }

                "USER_ACTIVITY_RECORDS" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(LearnerActivityRecordDTO.serializer()), body[key]!!)
                    learnerActivityRecord.addAll(list.toList())
                }

                "USER_VOICE_OVER_PPT_ACTIVITY",
                "USER_ONE_TO_ONE_ACTIVITY",
                "USER_VIDEO_PITCH_ACTIVITY",
                "USER_TASK_EVALUATION_ACTIVITY",
                "USER_SCREEN_CAPTURE_ACTIVITY",
                -> {
                    // Five activity types share the UserActivity shape and are merged here without
                    // recording which key they came from.
                    val list = decodeFromJsonArrayMT(ListSerializer(UserActivity.serializer()), body[key]!!)
                    userActivity.addAll(list.toList())
                }

                "USER_REVIEWER_COACHING_ENTITY" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(ReviewerSummaryDto.serializer()), body[key]!!)
                    userReviewerSummary.addAll(list.toList())
                }

                "USER_VOICE_OVER_PPT_COACHING_ENTITY_SESSION",
                "USER_VIDEO_PITCH_COACHING_ENTITY_SESSION",
                "USER_SCREEN_CAPTURE_COACHING_ENTITY_SESSION",
                "USER_ONE_TO_ONE_COACHING_ENTITY_SESSION",
                "USER_TASK_EVALUATION_COACHING_ENTITY_SESSION",
                -> {
                    // Entity sessions from all five activity kinds land in this single internal
                    // list.
                    val list = decodeFromJsonArrayMT(ListSerializer(EntitySessionSummaryDto.serializer()), body[key]!!)
                    entitySessionSummary.addAll(list.toList())
                }

                "USER_REVIEWER_COACHING_ENTITY_SESSION" -> {
                    val list = decodeFromJsonArrayMT(ListSerializer(ReviewerSessionSummaryDto.serializer()), body[key]!!)
                    reviewerSessionSummary.addAll(list.toList())
                }

                // Recognised but not parsed
                "USER_REVIEWER_VOICE_OVER_PPT_COACHING_ENTITY_SESSION" -> {

                }
            }
        }

        // Add supported docs of learner activity records
        supportedDocumentObjects.addAll(
            learnerActivityRecord.map {
                // Each record's mediaVos become documents keyed by the record id, with sessionNo
                // passed as a string; for example, a record with two media entries adds two
                // objects.
                it.mediaVos.mapToSupportingDocumentObject(it.id, it.sessionNo.toString())
            }.flatten(),
        )

        // Review documents take a parent id built from entity, reviewer, user and session number,
        // and use entityId as their second argument instead of a session number.
        supportedDocumentObjects.addAll(reviewerSessionSummary.map {
            it.reviewDocsList.mapToSupportingDocumentObject(
                parentIdForReviewDoc(it.entityId, it.reviewerId, it.userId, it.sessionNo),
                it.entityId,
            )
        }.flatten())
        // Logged only when both document passes finish; an exception in decoding or casting skips
        // this line.
        Logger.i("SessionResponse", "<-- Parsing session response Ends")

        return this
    }
}
