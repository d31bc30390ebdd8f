package com.caltavik.android.parser.dwo.content

import com.caltavik.android.database.entities.content.quiz.MapPosition
import com.caltavik.android.database.entities.content.quiz.Options
import com.caltavik.android.database.entities.content.quiz.Quiz

/**
 * A quiz learning object as the sync sends it: the question with its options, images and
 * true/false statements inline. getQuiz makes the stored row, which keeps only the option indexes.
 */
data class QuizDwo(
    val id: String,
    val quesText: String?,
    val numWrong: Int?,
    val numLifelines: Int?,
    val editedMaxWrong: Boolean?,
    val textHint: String?,
    val options: List<Options>?,
    val answer: String?,
    val exactAnswer: String?,
    val isIncludeVariant: Boolean?,
    val variantAnswers: List<String>?,
    val accuracy: Int?,
    val wrongAttemptPenalty: Int?,
    val shuffleList: List<Int>?,
    var mapHeight: Int?,
    var mapWidth: Int?,
    val images: List<Options>? = null,
    val trueFalseObjects: List<Options>? = null,
    val defaultMaxWrong: Int? = null,
    val mapPositions: List<MapPosition>? = null
) {
    fun getQuiz(optionIds: List<Int>) = Quiz(
        id, optionIds, quesText, numWrong, numLifelines, editedMaxWrong, textHint, defaultMaxWrong, exactAnswer,
        isIncludeVariant, variantAnswers, accuracy, answer, wrongAttemptPenalty, shuffleList, mapPositions, mapHeight, mapWidth
    )
}
