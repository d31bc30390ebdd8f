/*
 * Builds a ProgramDBO from 26 individually passed values, handing each one unchanged to the
 * ProgramDBO constructor. The parameter types and their order match the mapper expected by
 * DirtyProgramCursorMapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.ProgramDBO

internal object DirtyProgramFactory {
  /**
   * As an operator invoke, this is called as DirtyProgramFactory(...), and
   * DirtyProgramFactory::invoke can serve as DirtyProgramCursorMapper's mapper.
   */
  operator fun invoke(
    programId: String,
    name: String,
    desc: String,
    image: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    tocOn: Boolean,
    inviteType: ProgramInviteType?,
    type: ProgramAccessType?,
    quizScoreAverage: Long?,
    quizScoreAverageOn: Boolean,
    courseCompletedCount: Int,
    courseTotalCount: Int,
    maxOverallScore: Int,
    simCompletedPercentage: Double?,
    lastSubmissionTimeCR: Long?,
    lastSubmissionVideoCoachingCount: Int?,
    lastSubmissionVideoCoachingOn: Boolean,
    videoCoachingCount: Int,
    videoCoachingOn: Boolean,
    lastSync: Long,
    viewInfo: Long,
    updatedAt: Long,
    createdAt: Long,
    sampleOrder: String?,
    lastViewedOverallScore: Int?
  ): ProgramDBO {
    // Values are passed by position, so this list must follow the constructor's parameter order.
    // Swapping two values of the same type, such as lastSync and viewInfo, would compile
    // unnoticed.
    return ProgramDBO(
      programId, name, desc, image, visibility, sectionsDefaultView, tocOn, inviteType, type,
      quizScoreAverage, quizScoreAverageOn, courseCompletedCount, courseTotalCount,
      maxOverallScore, simCompletedPercentage, lastSubmissionTimeCR, lastSubmissionVideoCoachingCount,
      lastSubmissionVideoCoachingOn, videoCoachingCount, videoCoachingOn, lastSync,
      viewInfo, updatedAt, createdAt, sampleOrder, lastViewedOverallScore
    )
  }
}
