/*
 * Holds one row of the programSummary query: ten program columns, with nullable fields wherever
 * the query's mapper allows null.
 */
package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramAccessType

public data class ProgramSummary(
  public val programId: String,
  public val name: String,
  public val thumbUrl: String?,
  public val moduleCount: Int,
  public val completedModuleCount: Int,
  public val accessType: ProgramAccessType?,
  public val pinned: Boolean,
  public val isRatingEnabled: Boolean,
  public val sequentialUnlockingEnabled: Boolean,
  public val averageRating: Double?,
) {
  /**
   * trimMargin strips everything up to each leading pipe, so a summary prints as a bracketed block
   * with one indented name: value line per field, while equals and hashCode keep the data-class
   * defaults.
   */
  override fun toString(): String = """
  |ProgramSummary [
  |  programId: $programId
  |  name: $name
  |  thumbUrl: $thumbUrl
  |  moduleCount: $moduleCount
  |  completedModuleCount: $completedModuleCount
  |  accessType: $accessType
  |  pinned: $pinned
  |  isRatingEnabled: $isRatingEnabled
  |  sequentialUnlockingEnabled: $sequentialUnlockingEnabled
  |  averageRating: $averageRating
  |]
  """.trimMargin()
}
