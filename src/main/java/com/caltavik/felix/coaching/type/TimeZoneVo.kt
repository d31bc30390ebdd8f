package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * Both fields default to Optional.Absent, so either may be omitted.
 */
data class TimeZoneVo(
    val offset: Optional<String?> = Optional.Absent,
    val displayName: Optional<String?> = Optional.Absent,
)
