package com.caltavik.android.database.entities.user

/**
 * One certification of the learner, as listed on the profile and the certifications screen.
 * Parsed by Gson from the profile's certifications JSON.
 */
data class Certification(
    val name: String?,
    val level: String?,
    val badgeUrl: String?
)
