/*
 * Pairs an id with an optional user section and an optional static section.
 */
package com.caltavik.android.database.entities.coaching.nodes.section

import com.caltavik.android.parser.dwo.coaching.Section
import com.caltavik.android.parser.dwo.coaching.StaticSection

open class CoachingMissionSection(
    val id: String,
    val userSection: Section?,
    val staticSection: StaticSection?
) {
    /**
     * Takes the id from the user section, so a null section throws NullPointerException at the !!
     * here.
     */
    constructor(section: Section?, staticSection: StaticSection?) : this(
        section!!.id,
        section,
        staticSection
    )
}
