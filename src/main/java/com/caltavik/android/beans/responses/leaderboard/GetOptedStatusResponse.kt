/*
 * Gson reads this reply's optedState key into an OptedState enum value.
 */
package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.database.enums.OptedState
import com.google.gson.annotations.SerializedName

data class GetOptedStatusResponse(

        @SerializedName("optedState")
        val optedState: OptedState)
