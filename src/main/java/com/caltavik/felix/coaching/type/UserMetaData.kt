/*
 * Bundles optional user identity fields and a nested UserFullName, each Absent unless set, which
 * keeps it distinct from explicit null.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


data class UserMetaData(
    val userId: Optional<String?> = Optional.Absent,
    val userName: Optional<String?> = Optional.Absent,
    val userEmail: Optional<String?> = Optional.Absent,
    val fullName: Optional<UserFullName?> = Optional.Absent
)
