package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Both fields default to q0_2.a_2.b, so either may be omitted.
 */
data class TimeZoneVo(
    val offset: q0_2<String> = q0_2.a_2.b,
    val displayName: q0_2<String> = q0_2.a_2.b,
)
