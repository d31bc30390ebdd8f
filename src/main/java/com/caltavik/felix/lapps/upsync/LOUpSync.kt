/*
 * Holds the data shapes for sending one learning item's progress and reading back the result. A
 * Request pairs an id with the shared Common fields and at most one Answer variant. A Response
 * returns two integer scores, optional error code and a map of per-key ResponseData. Each
 * ResponseData carries entity-level data, user-level data, or an error. The interface has no
 * methods, so the types are used only as nested value holders.
 */
package com.caltavik.felix.lapps.upsync

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.lapps.beans.CompletionState
import com.caltavik.felix.lapps.beans.WelbeTraState

interface LOUpSync {
    /**
     * Fields are internal, so code outside this module can build a Request but cannot read its
     * fields; answer may be null when no answer variant is sent.
     */
    data class Request(
        internal val id: String,
        internal val common: Common,
        internal val answer: Answer?
    )

    data class Response(
        val companyScore: Int,
        val kScore: Int,
        val updatedData: Map<String, ResponseData>,
        val errorCode: String? = null
    )

    data class Common(
        internal val playableObjectType: String,
        internal val state: String,
        internal val hintUsed: Boolean,
        internal val score: Int,
        internal val attempted: Boolean,
        internal val visitLater: Boolean,
        internal val visited: Boolean,
        internal val mediaIds: List<String>,
        internal val displayIndex: Int,
        internal val completionState: String?,
        internal val likeDislikeState: String?,
        internal val assetId: String?,
        internal val assetVersion: Int?
    )

    /**
     * Being sealed, a when over Answer can cover every subclass without an else branch; adding a
     * subclass makes such checks non-exhaustive.
     */
    sealed class Answer {
        data class TextFeedback(internal val submittedText: String) : Answer()
        data class Poll(internal val selectedOption: List<Int>) : Answer()
        data class TextAnswer(
            internal val wrongAttempts: List<String>,
            internal val lastAttempt: String?,
            internal val currentAttempt: String?
        ) : Answer()

        data class LearningContent(internal val starred: Boolean, internal val playSequence: List<PlaySequence>) : Answer()
        /**
         * Unlike LearningContent, every field here is nullable.
         */
        data class ScormContent(internal val starred: Boolean?, internal val playSequence: List<PlaySequence>?, internal val scormCmi: String?, internal val scormAiccResponse: String?) : Answer()

        data class IntQuiz(internal val wrongAttempts: List<Int>, internal val correctAttempts: List<Int>, internal val allAttempts: List<Int>) : Answer()
        data class StringQuiz(internal val wrongAttempts: List<String>, internal val correctAttempts: List<String>) : Answer()
        data class MatchQuestion(internal val wrongAttempts: List<MatchAnswer>, internal val correctAttempts: List<MatchAnswer>, internal val allAttempts: List<MatchAnswer>) : Answer()
        data class TrueFalse(internal val correctAnswers: List<Int>, internal val wrongAnswers: List<Int>) : Answer()
    }

    data class MatchAnswer(internal val optionId: Int, internal val matchId: Int)

    data class PlaySequence(val start: Int, val size: Int)

    data class ResponseData(
        val entityData: ResponseEntityData?,
        val userData: ResponseLOData?,
        val errorCode: String?
    ) {
        /**
         * An entry counts as failed if it has an error code, even with data present, or if both
         * data fields are null while errorCode is null.
         */
        val isError: Boolean get() = errorCode != null || (entityData == null && userData == null)
    }

    data class ResponseLOData(
        val id: String,
        val state: WelbeTraState,
        val score: Int,
        val lifelinesUsed: Int,
        val hintUsed: Boolean,
        val likeDislikeState: String,
        val completionState: CompletionState?,
        val playSequence: List<PlaySequence>?,
        val starred: Boolean,
        val embedLoStatus: String?
    )

    data class ResponseEntityData(
        val entityState: EntityState,
        val percentageCompletion: Float,
        val completedOn: Long,
        val totalScore: Int,
        val certificateReceived: Boolean,
        val certificateUrl: String?
    )
}
