/*
 * Rebuilds a MissionAnalyticsData from a Bundle in which every field, including the numeric score
 * and session number, is stored as a string. Missing or empty values fall back to defaults: 0 for
 * numbers, UNKNOWN and NONE for the enums, and an empty string for text.
 */
package app.review.offline

import android.os.Bundle
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData

object MissionAnalyticsParser {
    fun fromBundle(args: Bundle): MissionAnalyticsData {
        // ReviewNavigationHandler stringifies these same fields and turns null into an empty
        // string, so here an empty value is treated the same as an absent one.
        val entityTypeStr = args.getString("entityType")
        val sessionStateStr = args.getString("sessionState")
        val scoreStr = args.getString("score")
        val sessionNoStr = args.getString("sessionNo")
        val entityId = args.getString("entityId") ?: ""
        val entityName = args.getString("entityName") ?: ""
        val seriesId = args.getString("seriesId") ?: ""


        // toInt() throws NumberFormatException for non-integer text such as "7.5"; "85" becomes
        // 85, while null or "" becomes 0.
        return MissionAnalyticsData(
            score = if (!scoreStr.isNullOrEmpty()) scoreStr.toInt() else 0,
            entityType = if (!entityTypeStr.isNullOrEmpty()) EntityType.from(entityTypeStr) else EntityType.UNKNOWN,
            sessionState = if (!sessionStateStr.isNullOrEmpty()) SessionState.from(
                sessionStateStr
            ) else SessionState.NONE,
            entityId = entityId,
            entityName = entityName,
            seriesId = seriesId,
            sessionNo = if (!sessionNoStr.isNullOrEmpty()) sessionNoStr.toInt() else 0
        )
    }
}
