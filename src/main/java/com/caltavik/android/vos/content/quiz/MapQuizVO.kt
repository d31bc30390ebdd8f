/*
 * Holds one locate-on-the-map quiz as its player scores it. Nullable stored values are read
 * through getters that turn a missing score or maximum into 0, a missing state into NONE and a
 * missing hint flag into false. Every count that QuizWithOptions asks for comes from a list size,
 * and a null list counts as 0. The allowed wrong attempts come from numWrong, or from
 * defaultMaxWrong when numWrong is missing or zero.
 */
package com.caltavik.android.vos.content.quiz

import com.caltavik.android.database.entities.content.quiz.MapPosition
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType

/**
 * A locate-on-the-map quiz: the map image and its size, the positions to find, and the learner's
 * right and wrong picks by position index.
 */
data class MapQuizVO(
    override val id: String,
    override val maxScore: Int?,
    override var score: Int?,
    override var state: WelbeTraState?,
    override var completionState: CompletionState?,
    val mapPositions: List<MapPosition>?,
    var wrongAttempts: List<Int>?,
    var correctAttempts: List<Int>?,
    val numLifelines: Int,
    val wrongAttemptPenalty: Int,
    val quesText: String?,
    val numWrong: Int?,
    val defaultMaxWrong: Int,
    val image: String?,
    val mapHeight: Float?,
    val mapWidth: Float?,
    val hintUsed: Boolean?
) : QuizWithOptions {

    /**
     * Fixed for this class, whatever was stored.
     */
    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.QUIZ_LOCATION_ON_MAP

    override val hintUsedValue: Boolean
        get() = hintUsed ?: false

    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val scoreValue: Int
        get() = score ?: 0

    override val optionsCount: Int
        get() = mapPositions?.size ?: 0

    /**
     * Each map position is both an option and an answer the learner must find, so both counts read
     * the same size.
     */
    override val totalCorrectAnswersCount: Int
        get() = mapPositions?.size ?: 0

    override val correctAttemptsCount: Int
        get() = correctAttempts?.size ?: 0

    /**
     * Counts the wrong picks made so far; with no picks recorded this is 0.
     */
    override val consumedWrongAttemptsCount: Int
        get() = wrongAttempts?.size ?: 0

    // A missing or zero numWrong falls back to defaultMaxWrong.
    override val allowedWrongAttemptCount: Int
        get() = numWrong?.takeIf { it != 0 } ?: defaultMaxWrong
}
