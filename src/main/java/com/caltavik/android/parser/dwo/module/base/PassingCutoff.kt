/*
 * Gson model of a passing threshold, where the score comes from either a score or a value key and
 * defaults to 0.
 */
package com.caltavik.android.parser.dwo.module.base

import com.google.gson.annotations.SerializedName

data class PassingCutoff(
    @SerializedName(value = "score", alternate = ["value"])
    val score: Int = 0,
    val enabled: Boolean = false,
    val unitType:String = "NONE"
)
