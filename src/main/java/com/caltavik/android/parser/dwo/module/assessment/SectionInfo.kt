/*
 * Data class for a section's id, its total score (JSON totalScore, held as score) and its question
 * count; every parameter has a default, so it can be built with no arguments.
 */
package com.caltavik.android.parser.dwo.module.assessment

import com.google.gson.annotations.SerializedName

data class SectionInfo(@SerializedName("sectionId") val sectionId: String = "",
                       @SerializedName("totalScore") var score: Int? = null,
                       @SerializedName("noOfQuestions") var noOfQuestions: Int? = null)
