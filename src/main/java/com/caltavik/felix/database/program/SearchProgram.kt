/*
 * Carries one searchProgram result: the summary columns plus accessType and a String searchColumn.
 */
package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramAccessType

public data class SearchProgram(
  public val programId: String,
  public val name: String,
  public val thumbUrl: String?,
  public val moduleCount: Int,
  public val completedModuleCount: Int,
  public val accessType: ProgramAccessType?,
  public val searchColumn: String,
) {
  /**
   * Prints all seven fields on their own indented lines inside a bracketed block, with null values
   * shown as null.
   */
  override fun toString(): String = """
  |SearchProgram [
  |  programId: $programId
  |  name: $name
  |  thumbUrl: $thumbUrl
  |  moduleCount: $moduleCount
  |  completedModuleCount: $completedModuleCount
  |  accessType: $accessType
  |  searchColumn: $searchColumn
  |]
  """.trimMargin()
}
