/*
 * Holds an activity's static settings as an immutable serializable record: identity, version,
 * type, update time, length targets, and optional comparison, keyword and tone-analysis options.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.TargetRange
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import kotlinx.serialization.Serializable

/**
 * When decoding, id, staticVersion, type and updatedAt must be present because they have no
 * defaults; the others fall back to null or zero, so an absent flag reads as null, not false.
 */
@Serializable
data class LearnerActivityStatic(
    val id: String,
    val desc: String? = null,
    val name: String? = null,
    val staticVersion: Int,
    val type: Int,
    val updatedAt: Int,
    val targetLength: Int = 0,
    val targetRange: TargetRange? = null,
    val compareSubmissionLength: Boolean? = null,
    val compareSpeechPace: Boolean? = null,
    val compareFillerWords: Boolean? = null,
    val keywordsToInclude: KeywordsToInclude? = null,
    val wordsToAvoid: WordsToAvoid? = null,
    val enableToneAnalysis: Boolean? = null,
)
