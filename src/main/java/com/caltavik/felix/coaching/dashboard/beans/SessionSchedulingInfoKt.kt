@file:JvmName("SessionSchedulingInfoKt")

package com.caltavik.felix.coaching.dashboard.beans

// Missing session numbers count as 0.
fun SessionSchedulingInfo.isSessionAlreadyScheduled(): Boolean {
    // E.g. current 3, last completed 2 gives true; both null gives false.
    return (this.currentSession ?: 0) != (this.lastCompletedSession ?: 0)
}
