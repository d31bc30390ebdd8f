/*
 * Immutable value pairing a program's name and id with an optional added-on time and invite type.
 */
package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramInviteType

data class AssignedPrograms(
    val name: String,
    val programId: String,
    val addedOn: Long?,
    val inviteType: ProgramInviteType?,
) {
    /**
     * The margin bars are stripped, so each field prints on its own line, and a null shows as
     * null.
     */
    override fun toString(): String = """
        |AssignedPrograms [
        |  name: $name
        |  programId: $programId
        |  addedOn: $addedOn
        |  inviteType: $inviteType
        |]
        """.trimMargin()
}
