/*
 * Deep link target kinds, each with an integer code, serialized by Gson through the annotations
 * rather than through the value field.
 */
package com.caltavik.android.database.enums

import com.google.gson.annotations.SerializedName

enum class DeeplinkType(val value: Int) {
    /**
     * Gson writes each constant as its numeric string, here "2", and on reading accepts either
     * that string or the constant name, so "2" and "COURSE" both become COURSE.
     */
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

    /**
     * Declaration order differs from numeric order, so nothing may rely on an ordinal matching the
     * value.
     */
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
     * No integer lookup is declared here; conversion from JSON happens only through Gson's name
     * mapping.
     */
    @SerializedName(value = "1000", alternate = ["UNKNOWN"])
    UNKNOWN(1000),

    @SerializedName(value = "15", alternate = ["PERFORMANCE_EVALUATION_COACHING"])
    PERFORMANCE_EVALUATION_COACHING(15),

    @SerializedName(value = "1601", alternate = ["ASSET"])
    ASSET(1601),

    @SerializedName(value = "1001", alternate = ["CALLAI"])
    CALLAI(1001),

    @SerializedName(value = "1002", alternate = ["CLUBBED"])
    CLUBBED(1002);
}
