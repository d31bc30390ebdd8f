/*
 * Holds whether check-in is available, read from the checkinAvailable key.
 */
package com.caltavik.android.beans.responses

import com.google.gson.annotations.SerializedName

data class IltAvailabilityResponse(
    @SerializedName("checkinAvailable")
    val isCheckInAvailable: Boolean = false
)
