package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlin.jvm.functions.FunctionN

/**
 * Each query comes in two forms: one maps rows with a caller-supplied mapper, the other returns
 * the default row type for the same columns.
 */
public interface ProgramsQueries : Transacter {
  public fun <T : Any> allProgram(mapper: FunctionN<out T>): Query<T>

  public fun allProgram(): Query<ProgramDBO>

  /**
   * programIds accepts null entries, so callers can pass an id list straight from nullable
   * sources.
   */
  public fun <T : Any> assignedPrograms(programIds: Collection<String?>,
      mapper: Function4<in String, in String, in Long, in ProgramInviteType, out T>):
      Query<T>

  public fun assignedPrograms(programIds: Collection<String?>): Query<AssignedPrograms>

  public fun <T : Any> dirtyProgram(mapper: FunctionN<out T>): Query<T>

  public fun dirtyProgram(): Query<ProgramDBO>

  public fun dirtyState(programId: String): Query<Int>

  public fun insert(program: ProgramDBO)

  public fun moduleElementSyncAt(programId: String): Query<Long>

  public fun moduleUserElementSyncAt(programId: String): Query<Long>

  public fun <T : Any> program(programId: String, mapper: FunctionN<out T>): Query<T>

  public fun program(programId: String): Query<ProgramDBO>

  public fun <T : Any> programByIds(programIds: Collection<String>,
      mapper: FunctionN<out T>): Query<T>

  public fun programByIds(programIds: Collection<String>): Query<ProgramDBO>

  /**
   * The mapper receives the ten columns in ProgramSummary's constructor order, every one typed
   * nullable, so the mapper must handle nulls itself.
   */
  public fun <T : Any> programSummary(
    pinnedAt: Long,
    programIds: Collection<String?>,
    programLinkId: Long,
    accessTypes: Collection<ProgramAccessType?>,
    mapper: Function10<in String?, in String?, in String?, in Int?, in Int?, in ProgramAccessType?, in
        Boolean?, in Boolean?, in Boolean?, in Double?, out T>,
  ): Query<T>

  /**
   * The result is a sqldelight Query, so callers can run it once or observe it for changes.
   */
  public fun programSummary(
    pinnedAt: Long,
    programIds: Collection<String?>,
    syncAt: Long,
    accessTypes: Collection<ProgramAccessType?>,
  ): Query<ProgramSummary>

  public fun programIdWithoutModules(): Query<String>

  public fun deleteById(programId: String)

  public fun deleteByIds(programId: Collection<String>)

  /**
   * limit and offset page the results, for example limit 20 with offset 40 gives the third page of
   * twenty.
   */
  public fun <T : Any> programs(
    accessType: Collection<ProgramAccessType?>,
    pinned_at: Long,
    programIds: Collection<String?>,
    key: String,
    limit: Long,
    offset: Long,
    mapper: FunctionN<out T>,
  ): Query<T>

  public fun programs(
    accessType: Collection<ProgramAccessType?>,
    pinned_at: Long,
    programIds: Collection<String?>,
    key: String,
    limit: Long,
    offset: Long,
  ): Query<ProgramDBO>

  /**
   * Takes the same accessType, pinned_at and programIds filters as programs, without key, limit or
   * offset.
   */
  public fun programsCount(accessType: Collection<ProgramAccessType?>, pinned_at: Long,
      programIds: Collection<String?>): Query<Long>

  public fun <T : Any> recentlyAssignedPrograms(limit: Long, mapper: FunctionN<out T>):
      Query<T>

  public fun recentlyAssignedPrograms(limit: Long): Query<ProgramDBO>

  public fun <T : Any> recentlyAssigned(
    limit: Long,
    offset: Long,
    mapper: FunctionN<out T>,
  ): Query<T>

  public fun recentlyAssigned(limit: Long, offset: Long): Query<ProgramDBO>

  public fun <T : Any> searchProgram(
    key: String,
    mapper: Function7<in String?, in String?, in String?, in Int?, in Int?, in ProgramAccessType?,
        in String?, out T>,
  ): Query<T>

  public fun searchProgram(key: String): Query<SearchProgram>

  public fun sequentialUnlockingEnabled(programId: String): Query<Boolean>

  /**
   * Unlike searchProgram, this pages with limit and offset, and its last column arrives as Long
   * rather than String.
   */
  public fun <T : Any> searchProgramWithPagination(
    key: String,
    limit: Long,
    offset: Long,
    mapper: Function6<in String?, in String?, in String?, in Int?, in Int?, in Long?, out T>,
  ): Query<T>

  public fun searchProgramWithPagination(
    key: String,
    limit: Long,
    offset: Long,
  ): Query<SearchProgramWithPagination>

  public fun toBeDeletedSeriesIds(limit: Long): Query<String>

  public fun updateDirtyState(dirtyState: Int, programId: String)

  public fun updateModuleElementSyncAt(syncAt: Long, programId: String)

  public fun updateModuleUserElementSyncAt(syncAt: Long, programId: String)

  /**
   * pinnedAt is an Int here, while the read queries take pinnedAt as Long.
   */
  public fun updatePinStatus(
    pinned: Boolean,
    pinnedAt: Int,
    syncAt: Long,
    programIds: String,
  )

  public fun updateProgramAccessType(accessType: ProgramAccessType, programId: String)

  /**
   * The rating fields are nullable, so null values can be passed to write the rating columns as
   * null.
   */
  public fun updateProgramRating(
    averageRating: Double?,
    ratingCount: Long?,
    userRating: Int?,
    ratingEnabled: Int,
    syncAt: Long,
    programId: String,
  )

  public fun updateSyncTime(syncAt: Long, lastSyncTime: String)

  public fun deleteStaleAssignedProgram(timestamp: Long)

  public fun deleteStalePublicProgram(timestamp: Long)

  public fun deleteAll()

  /**
   * These transaction overrides come from Transacter, with async passed through to its
   * implementation.
   */
  public override fun transaction(async: Boolean, body: Function1<TransactionWithoutReturn, Unit>)

  public override fun <R> transactionWithResult(async: Boolean,
      body: Function1<TransactionWithReturn<R>, R>): R
}
