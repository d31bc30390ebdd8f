/*
 * Turns a domain sync request into a serializable request body. The companion's invoke passes the
 * request's common data to buildRequest, which builds an instance with only the shared fields set.
 * It then hands that instance to a lambda that fills the mutable fields matching the Answer
 * subtype. Fields that no branch touches stay null.
 */
package com.caltavik.felix.lapps.upsync.remote

import com.caltavik.felix.lapps.upsync.LOUpSync
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each property is serialized under its own name, except scormAiccResponse, which uses the key
 * geUpdateResponseForAicc. mediaIds has no default, so it must always be passed, even when it is
 * null.
 */
@Serializable
data class LOUpSyncRequest(
    private val welbeTraType : String,
    private val score: Int,
    private val state: String,
    private val hintUsed: Boolean,
    private val completionState: String? = null,
    private val mediaIds: List<String>?,
    private var visitLater: Boolean? = null,
    private var attempted: Boolean? = null,
    private var visited: Boolean? = null,
    private var playSequence: List<PlaySequence>? = null,
    private var starred: Boolean? = null,
    private var likeDislikeState: String? = null,
    private var assetId: String? = null,
    private var assetVersion: Int? = null,
    private var scormCmi: String? = null,
    @SerialName("geUpdateResponseForAicc")
    private var scormAiccResponse: String? = null,
    private var submittedText: String? = null,
    private var selectedOption: List<Int>? = null,
    private var correctAnswers: List<Int>? = null,
    private var wrongAnswers: List<Int>? = null,
    private var correctAttempts: List<JsonElement>? = null,
    private var wrongAttempts: List<JsonElement>? = null,
    private var allAttempts: List<JsonElement>? = null,
    private var currentAttempt: String? = null,
    private var lastAttempt: String? = null,
    private var displayIndex: Int? = null
) {

    companion object {

        // Builds the common part of the request, then fills in the fields specific to the answer type.
        operator fun invoke(request: LOUpSync.Request): LOUpSyncRequest {
            return buildRequest(request.common) { lesson ->
                val answer = request.answer
                // With no answer, the lambda exits early and the request carries only the common
                // fields.
                if (answer == null) {
                    return@buildRequest
                } else {
                    when (answer) {
                        is LOUpSync.Answer.TextFeedback -> {
                            // A blank text such as "   " is sent as null rather than as
                            // whitespace.
                            lesson.submittedText = answer.submittedText.takeIf { !it.isBlank() }
                        }

                        is LOUpSync.Answer.Poll -> {
                            // An empty selection list becomes null, so [] is sent as null while
                            // [2] is kept.
                            lesson.selectedOption = answer.selectedOption.ifEmpty {
                                null
                            }
                        }

                        is LOUpSync.Answer.TrueFalse -> {
                            lesson.wrongAnswers = answer.wrongAnswers
                            lesson.correctAnswers = answer.correctAnswers
                        }

                        is LOUpSync.Answer.LearningContent -> {
                            lesson.starred = answer.starred
                            // LearningContent always has a play sequence, so it is mapped
                            // directly. Each segment is copied into a serializable
                            // PlaySequence(start, size).
                            lesson.playSequence = answer.playSequence.map { PlaySequence(it.start, it.size) }
                        }

                        is LOUpSync.Answer.ScormContent -> {
                            // The ScormContent sequence is nullable, so ?.map keeps a missing
                            // sequence as null instead of turning it into an empty list.
                            lesson.playSequence = answer.playSequence?.map { PlaySequence(it.start, it.size) }
                            // Both SCORM strings become null when they are null or "", so empty
                            // payloads are not sent.
                            lesson.scormCmi = answer.scormCmi.takeIf { !it.isNullOrEmpty() }
                            lesson.scormAiccResponse = answer.scormAiccResponse.takeIf { !it.isNullOrEmpty() }
                            lesson.starred = answer.starred
                        }

                        is LOUpSync.Answer.StringQuiz -> {
                            // The attempt fields are typed List<JsonElement> so one property can
                            // hold strings, ints or objects. Here each string is wrapped as a JSON
                            // primitive.
                            lesson.correctAttempts = answer.correctAttempts.map { JsonPrimitive(it) }
                            lesson.wrongAttempts = answer.wrongAttempts.map { JsonPrimitive(it) }
                        }

                        is LOUpSync.Answer.IntQuiz -> {
                            lesson.correctAttempts = answer.correctAttempts.map { JsonPrimitive(it) }
                            lesson.wrongAttempts = answer.wrongAttempts.map { JsonPrimitive(it) }
                            lesson.allAttempts = answer.allAttempts.map { JsonPrimitive(it) }
                        }

                        is LOUpSync.Answer.MatchQuestion -> {
                            // Each match answer becomes a JSON object with matchId and optionId
                            // keys, built by the jsonElement extension below.
                            lesson.correctAttempts = answer.correctAttempts.map { it.jsonElement() }
                            lesson.wrongAttempts = answer.wrongAttempts.map { it.jsonElement() }
                            lesson.allAttempts = answer.allAttempts.map { it.jsonElement() }
                        }

                        is LOUpSync.Answer.TextAnswer -> {
                            // For text answers, only wrongAttempts among the attempt lists is set.
                            // correctAttempts and allAttempts stay null.
                            lesson.wrongAttempts = answer.wrongAttempts.map { JsonPrimitive(it) }
                            lesson.currentAttempt = answer.currentAttempt
                            lesson.lastAttempt = answer.lastAttempt
                        }
                    }
                }
            }
        }

        /**
         * Copies the Common fields into a new instance, with playableObjectType stored as
         * welbeTraType. It then runs operation on that same instance and returns it.
         */
        private fun buildRequest(common: LOUpSync.Common, operation: (LOUpSyncRequest) -> Unit): LOUpSyncRequest {
            val lesson = LOUpSyncRequest(
                welbeTraType = common.playableObjectType,
                score = common.score,
                state = common.state,
                hintUsed = common.hintUsed,
                completionState = common.completionState,
                mediaIds = common.mediaIds,
                visitLater = common.visitLater,
                attempted = common.attempted,
                visited = common.visited,
                likeDislikeState = common.likeDislikeState,
                assetId = common.assetId,
                assetVersion = common.assetVersion,
                displayIndex = common.displayIndex
            )
            // operation mutates the instance in place before it is returned, so the
            // subtype-specific fields set by the caller's lambda are present in the result.
            operation(lesson)
            return lesson
        }

        private fun LOUpSync.MatchAnswer.jsonElement(): JsonElement {
            return buildJsonObject{
                put("matchId", matchId)
                put("optionId", optionId)
            }
        }
    }

    @Serializable
    data class Match(private val matchId: Int, private val optionId: Int)

    /**
     * A serializable copy of one play segment's start and size, used in place of the domain type.
     */
    @Serializable
    data class PlaySequence(internal val start: Int, internal val size: Int)
}
