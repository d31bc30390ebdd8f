/*
 * Carries one embedded question's timing, scoring and completion state.
 */
package com.caltavik.android.database.entities.content

data class EmbedQuestionDetailedVo(

    val loId : String,

    val time : Long,

    val score : Int,

    val maxScore : Int,

    val isSkipEnabled: Boolean,

    val isCompleted : Boolean,

    val isScoringEnabled : Boolean
){
    /**
     * Mandatory exactly when skipping is disabled.
     */
    fun isMandatory() = !isSkipEnabled
}
