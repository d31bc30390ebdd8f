package com.caltavik.android.beans.request.hof

/** One profile filter of a leaderboard request: the profile field's key, the value to match and the filter type. */
data class FilterRequestData(val key: String, val value: String, val type: String)
