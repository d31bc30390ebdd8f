/*
 * Entity kinds with integer codes, mapped for Gson by numeric string or name, plus predicates that
 * group kinds into learning content, missions, quests and coaching. The from lookups scan in
 * declaration order and fall back to UNKNOWN, so callers never receive null.
 */
package com.caltavik.android.database.enums

import com.google.gson.annotations.SerializedName

enum class EntityType(val value: Int) {
    @SerializedName(value = "2", alternate = ["COURSE"])
    COURSE(2),

    @SerializedName(value = "3", alternate = ["UPDATE"])
    UPDATE(3),

    @SerializedName(value = "5", alternate = ["ASSESSMENT"])
    ASSESSMENT(5),

    @SerializedName(value = "7", alternate = ["CHECKLIST"])
    CHECKLIST(7),

    @SerializedName(value = "8", alternate = ["ILT"])
    ILT(8),

    @SerializedName(value = "14", alternate = ["REINFORCEMENT"])
    REINFORCEMENT(14),

    @SerializedName(value = "1500", alternate = ["SERIES"])
    SERIES(1500),

    @SerializedName(value = "4", alternate = ["OLD_MISSION"])
    OLD_MISSION(4),

    @SerializedName(value = "10", alternate = ["VIDEO_PITCH_COACHING"])
    VIDEO_PITCH_COACHING(10),

    @SerializedName(value = "9", alternate = ["VOICE_OVER_PPT_COACHING"])
    VOICE_OVER_PPT_COACHING(9),

    @SerializedName(value = "11", alternate = ["TASK_EVALUATION_COACHING"])
    TASK_EVALUATION_COACHING(11),

    @SerializedName(value = "12", alternate = ["SCREEN_CAPTURE_COACHING"])
    SCREEN_CAPTURE_COACHING(12),

    @SerializedName(value = "13", alternate = ["ONE_TO_ONE_COACHING"])
    ONE_TO_ONE_COACHING(13),

    /**
     * ASSET has no numeric SerializedName, so Gson reads and writes it only as "ASSET"; its value
     * field 14 is also held by REINFORCEMENT.
     */
    @SerializedName(value = "ASSET")
    ASSET(14),

    @SerializedName(value = "1000", alternate = ["UNKNOWN"])
    UNKNOWN(1000),

    @SerializedName(value = "15", alternate = ["PERFORMANCE_EVALUATION_COACHING"])
    PERFORMANCE_EVALUATION_COACHING(15);

    /**
     * Only these three kinds are treated as holding learning objects; every other kind, including
     * SERIES, returns false.
     */
    fun containsLearningObjects(): Boolean {
        return when (this) {
            UPDATE -> true
            COURSE -> true
            ASSESSMENT -> true
            else -> false
        }
    }

    /**
     * Excludes the two kinds that isCoaching accepts; isCoachingMission is this set plus those
     * two.
     */
    fun isMission(): Boolean {
        return when (this) {
            OLD_MISSION,
            VIDEO_PITCH_COACHING,
            VOICE_OVER_PPT_COACHING,
            TASK_EVALUATION_COACHING,
            SCREEN_CAPTURE_COACHING -> true
            else -> false
        }
    }

    fun isQuest(): Boolean {
        return when (this) {
            REINFORCEMENT -> true
            else -> false
        }
    }

    fun isCoaching(): Boolean {
        return (this == PERFORMANCE_EVALUATION_COACHING || this == ONE_TO_ONE_COACHING)
    }

    fun isCompetencyAssessment(): Boolean {
        return this == PERFORMANCE_EVALUATION_COACHING
    }

    fun isCoachingMission(): Boolean {
        return when (this) {
            OLD_MISSION,
            VIDEO_PITCH_COACHING,
            VOICE_OVER_PPT_COACHING,
            TASK_EVALUATION_COACHING,
            SCREEN_CAPTURE_COACHING,
            PERFORMANCE_EVALUATION_COACHING,
            ONE_TO_ONE_COACHING -> true
            else -> false
        }
    }

    companion object {
        /**
         * Returns the first match in declaration order, so from(14) yields REINFORCEMENT, which
         * precedes ASSET; codes absent from the list give UNKNOWN.
         */
        fun from(value: Int) = values().firstOrNull { value == it.value } ?: UNKNOWN
        /**
         * Case-sensitive name match, so "course" gives UNKNOWN, not COURSE.
         */
        fun from(findValue: String) = values().firstOrNull { it.name == findValue } ?: UNKNOWN
    }
}
