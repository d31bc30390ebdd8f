package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.vos.leaderboard.SectionalRanking
import kl.c_2

/**
 * Rankings keyed by string, read from aggRankMap.
 */
data class SectionalRankingResponse(private val test:String,
                                    @c_2("aggRankMap") val sectionMap: Map<String, SectionalRanking>)
