/*
 * Gson reads this reply's LB_OPTED_STATUS key into an OptedState enum value.
 */
package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.database.enums.OptedState
import com.google.gson.annotations.SerializedName

data class ChangeOptStatusResponse(

        @SerializedName("LB_OPTED_STATUS")
        val optedState: OptedState)
