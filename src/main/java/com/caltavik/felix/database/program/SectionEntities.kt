/*
 * Pairs a moduleId with a nullable sectionId, printed by toString one field per line.
 */
package com.caltavik.felix.database.program

data class SectionEntities(val sectionId: String?, val moduleId: String) {
    override fun toString(): String {
        return """
            |SectionEntities [
            |  sectionId: $sectionId
            |  moduleId: $moduleId
            |]
        """.trimMargin()
    }
}
