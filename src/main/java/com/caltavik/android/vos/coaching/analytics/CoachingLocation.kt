/*
 * Names four coaching locations as enum constants.
 */
package com.caltavik.android.vos.coaching.analytics

enum class CoachingLocation {
    COACHING_DASHBOARD,
    COACHING_DETAIL,
    SEARCH,
    SCHEDULE_SESSION
}
