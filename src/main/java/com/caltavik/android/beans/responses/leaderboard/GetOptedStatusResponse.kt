package com.caltavik.android.beans.responses.leaderboard

import com.caltavik.android.database.enums.OptedState
import kl.c_2

/**
 * Reads OptedState under optedState, a different key from ChangeOptStatusResponse's
 * LB_OPTED_STATUS.
 */
data class GetOptedStatusResponse(

        @c_2("optedState")
        val optedState: OptedState)
