package com.caltavik.android.database.entities.content.quiz

/**
 * A quiz's id and question text (column quesText), read as the quiz's title.
 */
data class QuizTitle(
    val id: String,
    val title: String?
)
