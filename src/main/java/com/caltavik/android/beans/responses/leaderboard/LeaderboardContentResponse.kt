package com.caltavik.android.beans.responses.leaderboard

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import app.media.parsing.MediaParser
import util.UserNameUtils
import com.google.gson.annotations.SerializedName

data class LeaderboardContentResponse(@SerializedName("totalLearners") val totalLearners: Int,
                                      @SerializedName("lbDetails") val lbDetails: List<LeaderBoardVo>,
                                      @SerializedName("medalList") private val medalList: JsonArray?) {

    /**
     * Both methods mutate the items of lbDetails in place and return this, so calls can be
     * chained.
     */
    fun mapBadgeToLeaderboard(): LeaderboardContentResponse {
        medalList?.let {
            val medalUrlList = arrayListOf<String?>()
            // Badges whose thumbnail fails to parse keep their slot as a null entry, so later
            // badges stay at their own indexes.
            medalList.forEach { badge -> medalUrlList.add(MediaParser.parseMedia(badge.asJsonObject, "thumbnail", Gson())?.processedPath) }
            // With no parsed medals, every medal value is left unchanged.
            if (medalUrlList.any { it != null }) {
                // medal holds an index into the medal list; replace it with that badge's thumbnail path
                lbDetails.forEach { leaderBoardVo ->
                    leaderBoardVo.medal?.let {
                        // toInt throws if medal is not numeric; an index outside the list becomes
                        // an empty string.
                        it.toInt().let { number ->
                            if (number >= 0 && number < medalUrlList.size) leaderBoardVo.medal = medalUrlList[number].orEmpty() else leaderBoardVo.medal = ""
                        }
                    }
                }
            }
        }
        return this
    }

    fun setUserName(): LeaderboardContentResponse {
        lbDetails.forEach { leaderBoardVo ->
            leaderBoardVo.name = UserNameUtils.firstNonBlank(leaderBoardVo.name, leaderBoardVo.username)
        }
        return this
    }
}
