/*
 * Entity types with their numeric codes, plus lookups by code or by name. The coachings and
 * missions lists drive isCoaching and isMission and are rebuilt on each call, so a new type needs
 * adding there to be classified. Unknown codes and names fall back to UNKNOWN.
 */
package com.caltavik.felix.beans.enums

enum class EntityType(val value: Int) {
    COURSE(2),
    UPDATE(3),
    ASSESSMENT(5),
    CHECKLIST(7),
    ILT(8),
    REINFORCEMENT(14),
    //Missions
    VIDEO_PITCH_COACHING(10),
    VOICE_OVER_PPT_COACHING(9),
    TASK_EVALUATION_COACHING(11),
    SCREEN_CAPTURE_COACHING(12),

    ONE_TO_ONE_COACHING(13),

    UNKNOWN(1000),


    PERFORMANCE_EVALUATION_COACHING(15)

    ;
    fun isCoaching(): Boolean {
        return coachings().contains(this)
    }

    fun isMission(): Boolean {
        return missions().contains(this)
    }



    companion object {
        fun coachings() = listOf(
            ONE_TO_ONE_COACHING,
            PERFORMANCE_EVALUATION_COACHING
        )

        fun from(i: Int): EntityType {
            return values().find { it.value == i } ?: UNKNOWN
        }

        fun missions() = listOf(
            VIDEO_PITCH_COACHING,
            SCREEN_CAPTURE_COACHING,
            TASK_EVALUATION_COACHING,
            VOICE_OVER_PPT_COACHING
        )

        /**
         * An Int goes to the code lookup; anything else is cast to String, so a non-String,
         * non-Int argument throws ClassCastException.
         */
        fun from(findValue: Any): EntityType {
            return when (findValue) {
                is Int -> from(findValue)
                else -> from(findValue as String)
            }
        }

        fun from(findValue: String): EntityType {
            return values().find { type ->
                type.name == findValue
            } ?: if (findValue == "COMPETENCY_ASSESSMENT") PERFORMANCE_EVALUATION_COACHING else UNKNOWN
        }
    }
}
