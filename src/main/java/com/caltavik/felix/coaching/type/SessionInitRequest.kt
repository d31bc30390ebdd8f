package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Input on initiation of coaching session
 */
data class SessionInitRequest(
    val entityVersion: q0_2<String> = q0_2.a_2.b,
    val invitedOn: q0_2<Int> = q0_2.a_2.b,
    val scheduledFrom: q0_2<Int> = q0_2.a_2.b,
    val scheduledUntil: q0_2<Int> = q0_2.a_2.b,
    val scheduledBy: q0_2<String> = q0_2.a_2.b,
    val agenda: q0_2<String> = q0_2.a_2.b,
    val timezone: q0_2<TimeZoneVo> = q0_2.a_2.b,
    val notify: q0_2<NotifyVo> = q0_2.a_2.b,
    val resource: q0_2<ActivityResourceVo> = q0_2.a_2.b,
    val reviewerId: q0_2<String> = q0_2.a_2.b,
)
