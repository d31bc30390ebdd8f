package com.caltavik.felix.database.entity.activity

import com.caltavik.felix.beans.enity.Children
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the ActivityNode table.
 */
data class ActivityNode(
    val id: String,
    val entityVersion: Int,
    val children: List<Children>,
    val type: Int,
    val entityId: String,
    val pptUploadByAdmin: Boolean?,
    val pptMediaId: String?,
    val documentList: List<String>?,
    val staticNodeid: String,
    val staticNodetype: Int,
    val staticVersion: Int,
    val desc: String?,
    val name: String?,
    val updatedAt: Int,
    val targetLength: Int,
    val compareSubmissionLength: Boolean?,
    val compareSpeechPace: Boolean?,
    val compareFillerWords: Boolean?,
    val keywordsToInclude: KeywordsToInclude?,
    val wordsToAvoid: WordsToAvoid?,
    val targetRangeLow: TargetRangeValue?,
    val targetRangeHigh: TargetRangeValue?,
    val enableToneAnalysis: Boolean?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val childrenAdapter: ColumnAdapter<List<Children>, String>,
        val documentListAdapter: ColumnAdapter<List<String>, String>,
        val keywordsToIncludeAdapter: ColumnAdapter<KeywordsToInclude, String>,
        val wordsToAvoidAdapter: ColumnAdapter<WordsToAvoid, String>,
        val targetRangeLowAdapter: ColumnAdapter<TargetRangeValue, String>,
        val targetRangeHighAdapter: ColumnAdapter<TargetRangeValue, String>
    )
}
