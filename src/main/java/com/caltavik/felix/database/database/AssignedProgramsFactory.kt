/*
 * Because it implements Function4, this object can be passed directly as
 * AssignedProgramsCursorMapper's mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.database.program.AssignedPrograms

internal object AssignedProgramsFactory : Function4<String, String, Long?, ProgramInviteType?, AssignedPrograms> {
  override fun invoke(
    name: String,
    programId_: String,
    quizScoreAverage: Long?,
    programInviteType: ProgramInviteType?
  ): AssignedPrograms {
    // The order is name first, then programId_, so cursor column 0 becomes name.
    return AssignedPrograms(name, programId_, quizScoreAverage, programInviteType)
  }
}
