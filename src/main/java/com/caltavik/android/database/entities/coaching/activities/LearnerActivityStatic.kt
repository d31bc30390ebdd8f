/*
 * Immutable data class holding an activity's static settings: a version number, type, target
 * length and range, and optional comparison, keyword, words-to-avoid and tone switches.
 */
package com.caltavik.android.database.entities.coaching.activities

data class LearnerActivityStatic(
    val id: String,
    val desc: String?,
    val name: String?,
    val staticVersion: Int,
    val type: Int,
    val updatedAt: Int,
    val targetLength: Int,
    val targetRange: TargetRange?,
    val compareSubmissionLength: Boolean?,
    val compareSpeechPace: Boolean?,
    val compareFillerWords: Boolean?,
    val keywordsToInclude: KeywordsToInclude?,
    val wordsToAvoid: WordsToAvoid?,
    val enableToneAnalysis: Boolean?
)
