/*
 * Module-to-section pairing with a nullable sectionId plus a Long syncTime, printed by toString
 * one field per line.
 */
package com.caltavik.felix.database.program

data class SectionEntityDBO(val sectionId: String?, val moduleId: String, val syncTime: Long) {
    override fun toString(): String {
        return """
            |SectionEntityDBO [
            |  sectionId: $sectionId
            |  moduleId: $moduleId
            |  syncTime: $syncTime
            |]
        """.trimMargin()
    }
}
