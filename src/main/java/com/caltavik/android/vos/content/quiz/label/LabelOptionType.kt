package com.caltavik.android.vos.content.quiz.label

/**
 * The kind of a label quiz option: an image, a text, or a text shown as the correct match.
 */
enum class LabelOptionType {
    IMAGE,
    TEXT,
    CORRECT_MATCH
}
