/*
 * Gives each type's name as its request string; UNKNOWN has no branch and gets an empty string, as
 * would a new constant that is not added here.
 */
package com.caltavik.felix.beans.enums

fun EntityType.apiRequestString(): String = when (this) {
    EntityType.COURSE -> "COURSE"
    EntityType.ASSESSMENT -> "ASSESSMENT"
    EntityType.REINFORCEMENT -> "REINFORCEMENT"
    EntityType.ILT -> "ILT"
    EntityType.CHECKLIST -> "CHECKLIST"
    EntityType.ONE_TO_ONE_COACHING -> "ONE_TO_ONE_COACHING"
    EntityType.VOICE_OVER_PPT_COACHING -> "VOICE_OVER_PPT_COACHING"
    EntityType.VIDEO_PITCH_COACHING -> "VIDEO_PITCH_COACHING"
    EntityType.SCREEN_CAPTURE_COACHING -> "SCREEN_CAPTURE_COACHING"
    EntityType.TASK_EVALUATION_COACHING -> "TASK_EVALUATION_COACHING"
    EntityType.UPDATE -> "UPDATE"
    EntityType.PERFORMANCE_EVALUATION_COACHING -> "PERFORMANCE_EVALUATION_COACHING"
    else -> ""
}
