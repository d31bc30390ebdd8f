package com.caltavik.android.database.entities.user

/**
 * One certification of the learner, as listed on the profile and the certifications screen.
 * Parsed by Gson from the profile's certifications JSON.
 */
data class Certification(
    val name: String?,
    val level: String?,
    val badgeUrl: String?
) : com.caltavik.android.vos.RecyclerRowItem<String> {
    /** A row of the certifications list: a certification is known by its name and level. */
    override val itemId: String get() = "$name/$level"
}
