package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.database.enums.OptedState
import kl.c_2

/**
 * Same OptedState as GetOptedStatusResponse, but read under the LB_OPTED_STATUS key.
 */
data class ChangeOptStatusResponse(

        @c_2("LB_OPTED_STATUS")
        val optedState: OptedState)
