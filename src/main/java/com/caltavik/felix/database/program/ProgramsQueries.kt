/*
 * Declares typed SQLite access for programs: single and bulk reads, filtered and paged listings,
 * text search, deletes, and writes to pin, rating, access type, dirty and sync columns. Reads that
 * return multi-column rows come in pairs: one overload takes a mapper lambda that receives each
 * selected column in order and builds any non-null T, and the other yields a fixed row type such
 * as ProgramDBO, ProgramSummary or SearchProgram. Every read returns a SQLDelight Query, which
 * runs only when executed or observed, so the caller picks executeAsList, executeAsOne or
 * executeAsOneOrNull. Writes return Unit, and wrapping several of them in transaction makes them
 * commit together.
 */
package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView

public interface ProgramsQueries : Transacter {
  /**
   * The mapper is called once per result row with twenty-six program columns in this order.
   * dirtyProgram, program, programByIds, programs, recentlyAssignedPrograms and recentlyAssigned
   * use the same list, so one mapper function fits all of them.
   */
  public fun <T : Any> allProgram(mapper: (
    programId: String,
    name: String,
    desc: String,
    thumbUrl: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    sequentialUnlockingEnabled: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    addedOn: Long?,
    pinned: Boolean,
    moduleCount: Int,
    completedModuleCount: Int,
    inProgressModuleCount: Int,
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    isRatingEnabled: Boolean,
    dirtyState: Int,
    isDummy: Boolean,
    updatedAt: Long,
    syncedAt: Long,
    moduleElementSyncAt: Long,
    moduleUserElementSyncAt: Long,
    overviewPageId: String?,
    certificateCount: Int?
  ) -> T): Query<T>

  /**
   * Yields the same rows as ProgramDBO instead of a caller-built type.
   */
  public fun allProgram(): Query<ProgramDBO>

  /**
   * Only four columns come back, with name ahead of programId. The programId parameter takes a
   * Collection of ids.
   */
  public fun <T : Any> assignedPrograms(programId: Collection<String>, mapper: (
    name: String,
    programId: String,
    addedOn: Long?,
    inviteType: ProgramInviteType?
  ) -> T): Query<T>

  public fun assignedPrograms(programId: Collection<String>): Query<AssignedPrograms>

  /**
   * Takes the same twenty-six-column mapper as allProgram and has a ProgramDBO overload below.
   */
  public fun <T : Any> dirtyProgram(mapper: (
    programId: String,
    name: String,
    desc: String,
    thumbUrl: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    sequentialUnlockingEnabled: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    addedOn: Long?,
    pinned: Boolean,
    moduleCount: Int,
    completedModuleCount: Int,
    inProgressModuleCount: Int,
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    isRatingEnabled: Boolean,
    dirtyState: Int,
    isDummy: Boolean,
    updatedAt: Long,
    syncedAt: Long,
    moduleElementSyncAt: Long,
    moduleUserElementSyncAt: Long,
    overviewPageId: String?,
    certificateCount: Int?
  ) -> T): Query<T>

  public fun dirtyProgram(): Query<ProgramDBO>

  /**
   * Reads one Int for a single program, of the same type that updateDirtyState writes.
   */
  public fun dirtyState(programId: String): Query<Int>

  /**
   * Takes a whole ProgramDBO, so every column is supplied in one call.
   */
  public fun insert(program: ProgramDBO)

  /**
   * moduleElementSyncAt and moduleUserElementSyncAt each read one Long per program, and their
   * update methods below write them. executeAsOne throws when no row matches, so an unknown id
   * needs executeAsOneOrNull.
   */
  public fun moduleElementSyncAt(programId: String): Query<Long>

  public fun moduleUserElementSyncAt(programId: String): Query<Long>

  /**
   * Filters by a single id. For an id that may be absent, executeAsOneOrNull returns null, whereas
   * executeAsOne throws.
   */
  public fun <T : Any> program(programId: String, mapper: (
    programId: String,
    name: String,
    desc: String,
    thumbUrl: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    sequentialUnlockingEnabled: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    addedOn: Long?,
    pinned: Boolean,
    moduleCount: Int,
    completedModuleCount: Int,
    inProgressModuleCount: Int,
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    isRatingEnabled: Boolean,
    dirtyState: Int,
    isDummy: Boolean,
    updatedAt: Long,
    syncedAt: Long,
    moduleElementSyncAt: Long,
    moduleUserElementSyncAt: Long,
    overviewPageId: String?,
    certificateCount: Int?
  ) -> T): Query<T>

  public fun program(programId: String): Query<ProgramDBO>

  /**
   * Uses the same mapper contract as allProgram, with the filter given as a Collection of ids.
   */
  public fun <T : Any> programByIds(programId: Collection<String>, mapper: (
    programId: String,
    name: String,
    desc: String,
    thumbUrl: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    sequentialUnlockingEnabled: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    addedOn: Long?,
    pinned: Boolean,
    moduleCount: Int,
    completedModuleCount: Int,
    inProgressModuleCount: Int,
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    isRatingEnabled: Boolean,
    dirtyState: Int,
    isDummy: Boolean,
    updatedAt: Long,
    syncedAt: Long,
    moduleElementSyncAt: Long,
    moduleUserElementSyncAt: Long,
    overviewPageId: String?,
    certificateCount: Int?
  ) -> T): Query<T>

  public fun programByIds(programId: Collection<String>): Query<ProgramDBO>

  /**
   * Each filter collection comes with a Long flag named for switching that filter off, passed as
   * Long, the SQLite integer type. The mapper receives the ten columns that ProgramSummary holds,
   * in the same order.
   */
  public fun <T : Any> programSummary(
    idsFilterDisabled: Long,
    programIds: Collection<String>,
    accessTypeFilterDisabled: Long,
    accessTypes: Collection<ProgramAccessType>,
    mapper: (
      programId: String,
      name: String,
      thumbUrl: String?,
      moduleCount: Int,
      completedModuleCount: Int,
      accessType: ProgramAccessType?,
      pinned: Boolean,
      isRatingEnabled: Boolean,
      sequentialUnlockingEnabled: Boolean,
      averageRating: Double?
    ) -> T,
  ): Query<T>

  /**
   * Takes the same four filter arguments and yields ProgramSummary rows directly.
   */
  public fun programSummary(
    idsFilterDisabled: Long,
    programIds: Collection<String>,
    accessTypeFilterDisabled: Long,
    accessTypes: Collection<ProgramAccessType>,
  ): Query<ProgramSummary>

  /**
   * Returns bare programId strings with no mapper.
   */
  public fun programIdWithoutModules(): Query<String>

  /**
   * deleteById and deleteByIds take one id or a Collection of ids and return nothing, so callers
   * cannot learn how many rows were removed.
   */
  public fun deleteById(programId: String)

  public fun deleteByIds(programId: Collection<String>)

  /**
   * Takes access-type and filter-type collections, a separate filterTypeCount Long that the caller
   * supplies beside filterTypes, a sorting String, and size and start Longs. The mapper gets the
   * twenty-six program columns.
   */
  public fun <T : Any> programs(
    accessType: Collection<ProgramAccessType>,
    filterTypeCount: Long,
    filterTypes: Collection<String>,
    sorting: String,
    size: Long,
    start: Long,
    mapper: (
      programId: String,
      name: String,
      desc: String,
      thumbUrl: String?,
      visibility: ProgramVisibility,
      sectionsDefaultView: SectionsDefaultView?,
      sequentialUnlockingEnabled: Boolean,
      inviteType: ProgramInviteType?,
      accessType: ProgramAccessType?,
      addedOn: Long?,
      pinned: Boolean,
      moduleCount: Int,
      completedModuleCount: Int,
      inProgressModuleCount: Int,
      averageRating: Double?,
      totalRatings: Long?,
      ratingByUser: Int?,
      isRatingEnabled: Boolean,
      dirtyState: Int,
      isDummy: Boolean,
      updatedAt: Long,
      syncedAt: Long,
      moduleElementSyncAt: Long,
      moduleUserElementSyncAt: Long,
      overviewPageId: String?,
      certificateCount: Int?
    ) -> T,
  ): Query<T>

  public fun programs(
    accessType: Collection<ProgramAccessType>,
    filterTypeCount: Long,
    filterTypes: Collection<String>,
    sorting: String,
    size: Long,
    start: Long,
  ): Query<ProgramDBO>

  /**
   * Takes exactly the three filter arguments of programs, with no sorting, size or start, and
   * returns a single Long.
   */
  public fun programsCount(
    accessType: Collection<ProgramAccessType>,
    filterTypeCount: Long,
    filterTypes: Collection<String>,
  ): Query<Long>

  /**
   * Takes only a size Long, while recentlyAssigned below adds start. Both use the
   * twenty-six-column mapper.
   */
  public fun <T : Any> recentlyAssignedPrograms(size: Long, mapper: (
    programId: String,
    name: String,
    desc: String,
    thumbUrl: String?,
    visibility: ProgramVisibility,
    sectionsDefaultView: SectionsDefaultView?,
    sequentialUnlockingEnabled: Boolean,
    inviteType: ProgramInviteType?,
    accessType: ProgramAccessType?,
    addedOn: Long?,
    pinned: Boolean,
    moduleCount: Int,
    completedModuleCount: Int,
    inProgressModuleCount: Int,
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    isRatingEnabled: Boolean,
    dirtyState: Int,
    isDummy: Boolean,
    updatedAt: Long,
    syncedAt: Long,
    moduleElementSyncAt: Long,
    moduleUserElementSyncAt: Long,
    overviewPageId: String?,
    certificateCount: Int?
  ) -> T): Query<T>

  public fun recentlyAssignedPrograms(size: Long): Query<ProgramDBO>

  public fun <T : Any> recentlyAssigned(
    size: Long,
    start: Long,
    mapper: (
      programId: String,
      name: String,
      desc: String,
      thumbUrl: String?,
      visibility: ProgramVisibility,
      sectionsDefaultView: SectionsDefaultView?,
      sequentialUnlockingEnabled: Boolean,
      inviteType: ProgramInviteType?,
      accessType: ProgramAccessType?,
      addedOn: Long?,
      pinned: Boolean,
      moduleCount: Int,
      completedModuleCount: Int,
      inProgressModuleCount: Int,
      averageRating: Double?,
      totalRatings: Long?,
      ratingByUser: Int?,
      isRatingEnabled: Boolean,
      dirtyState: Int,
      isDummy: Boolean,
      updatedAt: Long,
      syncedAt: Long,
      moduleElementSyncAt: Long,
      moduleUserElementSyncAt: Long,
      overviewPageId: String?,
      certificateCount: Int?
    ) -> T,
  ): Query<T>

  public fun recentlyAssigned(size: Long, start: Long): Query<ProgramDBO>

  /**
   * The mapper gets seven columns: summary fields, accessType and a String searchColumn, the same
   * fields SearchProgram holds.
   */
  public fun <T : Any> searchProgram(search: String, mapper: (
    programId: String,
    name: String,
    thumbUrl: String?,
    moduleCount: Int,
    completedModuleCount: Int,
    accessType: ProgramAccessType?,
    searchColumn: String
  ) -> T): Query<T>

  public fun searchProgram(search: String): Query<SearchProgram>

  /**
   * Reads one Boolean per program id.
   */
  public fun sequentialUnlockingEnabled(programId: String): Query<Boolean>

  /**
   * Unlike searchProgram, this mapper gets no accessType, and its searchColumn is a Long, matching
   * SearchProgramWithPagination.
   */
  public fun <T : Any> searchProgramWithPagination(
    search: String,
    size: Long,
    start: Long,
    mapper: (
      programId: String,
      name: String,
      thumbUrl: String?,
      moduleCount: Int,
      completedModuleCount: Int,
      searchColumn: Long
    ) -> T
  ): Query<T>

  public fun searchProgramWithPagination(
    search: String,
    size: Long,
    start: Long,
  ): Query<SearchProgramWithPagination>

  /**
   * Returns id strings without a mapper, with limit passed as a Long.
   */
  public fun toBeDeletedSeriesIds(limit: Long): Query<String>

  /**
   * Writes the Int that dirtyState reads back for the same programId.
   */
  public fun updateDirtyState(dirtyState: Int, programId: String)

  public fun updateModuleElementSyncAt(syncAt: Long, programId: String)

  public fun updateModuleUserElementSyncAt(syncAt: Long, programId: String)

  /**
   * programIds is a single String, not a Collection. pinnedAt is an Int while syncAt is a Long.
   */
  public fun updatePinStatus(
    pinned: Boolean,
    pinnedAt: Int,
    syncAt: Long,
    programIds: String,
  )

  /**
   * type is nullable, matching the nullable accessType that program reads return.
   */
  public fun updateProgramAccessType(type: ProgramAccessType?, programId: String)

  /**
   * The rating fields are nullable like their read counterparts, but ratingEnabled is an Int while
   * reads expose isRatingEnabled as a Boolean, so callers pass an integer here.
   */
  public fun updateProgramRating(
    averageRating: Double?,
    ratingCount: Long?,
    userRating: Int?,
    ratingEnabled: Int,
    syncAt: Long,
    programId: String,
  )

  /**
   * Takes no programId. lastSyncTime is a String while syncAt is a Long.
   */
  public fun updateSyncTime(syncAt: Long, lastSyncTime: String)

  /**
   * deleteStaleAssignedProgram and deleteStalePublicProgram each take a single Long timestamp.
   */
  public fun deleteStaleAssignedProgram(timestamp: Long)

  public fun deleteStalePublicProgram(timestamp: Long)

  /**
   * Takes no arguments.
   */
  public fun deleteAll()

  /**
   * Redeclares Transacter's method: calls made inside body commit together and roll back if body
   * throws.
   */
  public override fun transaction(async: Boolean, body: Function1<TransactionWithoutReturn, Unit>)

  /**
   * Behaves like transaction but hands back the value body returns.
   */
  public override fun <R> transactionWithResult(async: Boolean,
      body: Function1<TransactionWithReturn<R>, R>): R
}
