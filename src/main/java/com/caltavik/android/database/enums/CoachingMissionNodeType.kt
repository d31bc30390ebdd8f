/*
 * Maps coaching mission node kinds to integer codes; from throws NoSuchElementException for a code
 * no constant carries.
 */
package com.caltavik.android.database.enums

enum class CoachingMissionNodeType(val value: Int) {
    COACHING_ROOT(1010),
    ACTIVITY_COLLECTION(1011),
    FORM_COLLECTION(1012);

    companion object {
        fun from(value: Int) = values().first { value == it.value }
    }
}
