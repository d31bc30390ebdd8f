/*
 * Status of insight generation, where SUCCESS and FAILED both count as completed.
 */
package com.caltavik.android.vos.mission.entity

enum class GenerateInsightStatus {
    PROCESSING,
    SUCCESS,
    FAILED;

    fun isCompleted(): Boolean = this == SUCCESS || this == FAILED

    companion object {
        /**
         * Null or unknown names become FAILED, so isCompleted is then true.
         */
        fun find(name: String?) : GenerateInsightStatus {
            return values().firstOrNull { it.name == name } ?: FAILED
        }
    }
}
