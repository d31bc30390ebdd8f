package com.caltavik.android.beans.responses

import kl.c_2

/**
 * isCheckInAvailable is false unless the response sets it.
 */
data class IltAvailabilityResponse(
    @c_2("checkinAvailable")
    val isCheckInAvailable: Boolean = false
)
