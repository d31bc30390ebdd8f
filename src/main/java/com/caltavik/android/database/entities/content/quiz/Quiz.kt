package com.caltavik.android.database.entities.content.quiz

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The question of a quiz learning object, a row of mt_learning_object_quiz keyed by the learning
 * object's id.
 */
@Entity(tableName = "mt_learning_object_quiz")
data class Quiz(
    @PrimaryKey
    val id: String,
    val options: List<Int>?,
    val quesText: String?,
    val numWrong: Int?,
    val numLifelines: Int?,
    val editedMaxWrong: Boolean?,
    val textHint: String?,
    val defaultMaxWrong: Int?,
    val exactAnswer: String?,
    val isIncludeVariant: Boolean?,
    val variantAnswers: List<String>?,
    val accuracy: Int?,
    val answer: String?,
    val wrongAttemptPenalty: Int?,
    val shuffleList: List<Int>?,
    val mapPositions: List<MapPosition>?,
    val mapHeight: Int?,
    val mapWidth: Int?
)
