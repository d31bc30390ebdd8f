/*
 * Keeps the count of active and closed sessions and the current tab position, and returns the
 * count that matches a session type.
 */
package com.caltavik.android.reviewer.coaching.allsession.home

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

sealed class SessionTabState {
    object Idle : SessionTabState()

    data class TabState(
        val active:Int,
        val closed:Int,
        val currentPos:Int
    ):SessionTabState(){
        /**
         * Only ACTIVE maps to active; every other session type falls back to the closed count.
         */
        fun forSessionType(sessionType: CoachingSession.SessionType):Int{
            return when(sessionType){
                CoachingSession.SessionType.ACTIVE->active
                else->closed
            }
        }
    }
}
