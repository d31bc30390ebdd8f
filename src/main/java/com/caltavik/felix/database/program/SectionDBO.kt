/*
 * Plain data holder for one program section, with display order, module count and sync time.
 */
package com.caltavik.felix.database.program

data class SectionDBO(
    val sectionId: String,
    val programId: String,
    val name: String,
    val description: String?,
    val displayOrder: Int,
    val moduleCount: Int,
    val syncTime: Long
) {
    /**
     * trimMargin strips up to each leading bar, printing one field per line; a null description
     * prints as null.
     */
    override fun toString(): String {
        return """
            |SectionDBO [
            |  sectionId: $sectionId
            |  programId: $programId
            |  name: $name
            |  description: $description
            |  displayOrder: $displayOrder
            |  moduleCount: $moduleCount
            |  syncTime: $syncTime
            |]
        """.trimMargin()
    }
}
