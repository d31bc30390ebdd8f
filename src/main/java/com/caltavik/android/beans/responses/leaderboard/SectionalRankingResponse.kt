/*
 * Gson-mapped reply whose aggRankMap JSON object becomes a map from string keys to
 * SectionalRanking values; test has no annotation, so Gson uses its field name.
 */
package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.vos.leaderboard.SectionalRanking
import com.google.gson.annotations.SerializedName

data class SectionalRankingResponse(private val test:String,
                                    @SerializedName("aggRankMap") val sectionMap: Map<String, SectionalRanking>)
