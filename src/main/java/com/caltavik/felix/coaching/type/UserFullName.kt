/*
 * Groups four optional name parts, each Absent by default, so an unset part stays distinct from an
 * explicit null.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


data class UserFullName(
    val middleName: Optional<String?> = Optional.Absent,
    val givenName: Optional<String?> = Optional.Absent,
    val familyName: Optional<String?> = Optional.Absent,
    val displayName: Optional<String?> = Optional.Absent
)
