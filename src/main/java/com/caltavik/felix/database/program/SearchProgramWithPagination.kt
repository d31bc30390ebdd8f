/*
 * Carries one searchProgramWithPagination row. It lacks accessType and holds searchColumn as a
 * Long, so it cannot stand in for SearchProgram.
 */
package com.caltavik.felix.database.program

public data class SearchProgramWithPagination(
  public val programId: String,
  public val name: String,
  public val thumbUrl: String?,
  public val moduleCount: Int,
  public val completedModuleCount: Int,
  public val searchColumn: Long,
) {
  /**
   * Uses the same bracketed, one-field-per-line layout as SearchProgram.
   */
  override fun toString(): String = """
  |SearchProgramWithPagination [
  |  programId: $programId
  |  name: $name
  |  thumbUrl: $thumbUrl
  |  moduleCount: $moduleCount
  |  completedModuleCount: $completedModuleCount
  |  searchColumn: $searchColumn
  |]
  """.trimMargin()
}
