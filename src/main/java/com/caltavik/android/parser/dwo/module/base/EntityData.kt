/*
 * Data class with an id read from the JSON key gameId, plus a version, a playableId and a
 * maxScore.
 */
package com.caltavik.android.parser.dwo.module.base

import com.google.gson.annotations.SerializedName

data class EntityData(@SerializedName("gameId") val id: String,
                      val version: Int,
                      val playableId: String,
                      val maxScore: Int)
