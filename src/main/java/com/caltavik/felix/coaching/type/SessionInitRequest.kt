package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * Input on initiation of coaching session
 */
data class SessionInitRequest(
    val entityVersion: Optional<String?> = Optional.Absent,
    val invitedOn: Optional<Int?> = Optional.Absent,
    val scheduledFrom: Optional<Int?> = Optional.Absent,
    val scheduledUntil: Optional<Int?> = Optional.Absent,
    val scheduledBy: Optional<String?> = Optional.Absent,
    val agenda: Optional<String?> = Optional.Absent,
    val timezone: Optional<TimeZoneVo?> = Optional.Absent,
    val notify: Optional<NotifyVo?> = Optional.Absent,
    val resource: Optional<ActivityResourceVo?> = Optional.Absent,
    val reviewerId: Optional<String?> = Optional.Absent,
)
