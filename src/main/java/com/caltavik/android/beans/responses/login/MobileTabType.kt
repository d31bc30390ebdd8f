/*
 * Lists the mobile tab kinds; Gson reads each one from the same JSON string and gives null for
 * unknown strings.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

enum class MobileTabType {

    @SerializedName("HOME")
    HOME,

    @SerializedName("SERIES")
    SERIES,

    @SerializedName("COACHING")
    COACHING,

    @SerializedName("ASSETS")
    ASSETS,

    @SerializedName("MISSION")
    MISSION,

    @SerializedName("PERFORMANCE")
    PERFORMANCE,

    @SerializedName("FILES")
    FILES,

    @SerializedName("PROFILE")
    PROFILE,

    @SerializedName("MORE")
    MORE,

    /**
     * JSON "CALL_AI" maps here, so name or valueOf lookups with that text won't find CALLAI.
     */
    @SerializedName("CALL_AI")
    CALLAI,
}
