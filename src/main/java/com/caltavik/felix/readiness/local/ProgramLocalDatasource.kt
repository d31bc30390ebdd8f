/*
 * Stores and reads cached programs and their sections in a shared SQLDelight database that is
 * created lazily on first use. Each method gets the database through db() and passes its ActionId
 * to the execute helpers or to transactionTraced. Reads come back either once, as a list, optional
 * or single value, or as a Flow that emits again when the queried tables change. Writes run in
 * named traced transactions. Pin and rating edits set bits 0 and 1 of a row's dirty state, and the
 * matching updateDirtySateFor methods clear those bits again.
 */
package com.caltavik.felix.readiness.local

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.program.AssignedPrograms
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.ProgramSummary
import com.caltavik.felix.database.program.SearchProgram
import com.caltavik.felix.database.program.SectionDBO
import com.caltavik.felix.database.program.SectionEntities
import com.caltavik.felix.database.program.SectionEntityDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsOptional
import com.caltavik.felix.executeAsOptionalFlow
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.readiness.remote.ProgramRateRequest
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.clearBit
import com.caltavik.felix.utils.setBit
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

class ProgramLocalDatasource {

  // Lazily creates the shared database on first use.
  private fun db(): Caltavik {
    // The first call builds a Database over a new driver and stores it in globalDatabase, so every
    // later call, from this or any other instance, reuses that same database.
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    return database.database
  }

  internal fun programAsOptional(programId: String, actionId: ActionId): Option<ProgramDBO> {
    return db().programsQueries.program(programId).executeAsOptional(actionId)
  }

  internal fun programs(programIds: List<String>, actionId: ActionId): List<ProgramDBO> {
    return db().programsQueries.programByIds(programIds).executeAsList(actionId)
  }

  fun programs(
    accessTypes: List<ProgramAccessType>,
    filterTypes: List<String>,
    sorting: String,
    pageInfo: PageInfo,
    actionId: ActionId
  ): Flow<List<ProgramDBO>> {
    // The filter list's size is passed along with the list itself, and the page size and offset
    // are converted to Long. asFlow re-emits the query each time its tables change, and map runs
    // every emission to a fresh list.
    return db().programsQueries
        .programs(
            accessTypes,
            filterTypes.size.toLong(),
            filterTypes,
            sorting,
            pageInfo.size.toLong(),
            pageInfo.from.toLong()
        )
        .asFlow()
        .map { it.executeAsList(actionId) }
  }

  fun programsCount(accessTypes: List<ProgramAccessType>, filterTypes: List<String>, actionId: ActionId): Int =
    db().programsQueries
        .programsCount(accessTypes, filterTypes.size.toLong(), filterTypes)
        .executeAsOne(actionId)
        .toInt()

  /**
   * Uses the same programSummary query as programSummaries, but the two flags are swapped and the
   * rows are selected by access types rather than by program ids.
   */
  fun programsSummary(accessTypes: List<ProgramAccessType>, actionId: ActionId): List<ProgramSummary> =
    db().programsQueries
        .programSummary(
            1L,
            listOf(),
            0L,
            accessTypes
        )
        .executeAsList(actionId)

  fun programSummaries(programIds: List<String>, actionId: ActionId): List<ProgramSummary> =
    db().programsQueries
        .programSummary(
            0L,
            programIds,
            1L,
            listOf()
        )
        .executeAsList(actionId)

  internal fun recentlyAssignedPrograms(limit: Int, actionId: ActionId): Flow<List<ProgramDBO>> {
    return db()
        .programsQueries
        .recentlyAssignedPrograms(limit.toLong())
        .executeAsListFlow(actionId)
  }

  /**
   * Takes exactly the same arguments as programSummaries, but the result is a Flow that emits
   * again when the data changes, not a single read.
   */
  fun programsSummariesFlow(programIds: List<String>, actionId: ActionId): Flow<List<ProgramSummary>> {
    return db()
        .programsQueries
        .programSummary(
            0L,
            programIds,
            1L,
            listOf()
        )
        .executeAsListFlow(actionId)
  }

  internal fun program(programId: String, actionId: ActionId): Flow<Option<ProgramDBO>> {
    return db().programsQueries
        .program(
            programId
        )
        .executeAsOptionalFlow(actionId)
  }

  /**
   * All inserts for the list run inside one traced transaction named saveProgramList. An empty
   * list still opens that transaction and writes nothing.
   */
  internal fun saveProgramList(
      programList: List<ProgramDBO>,
      actionId: ActionId
  ) {
    with(db()) {
      transactionTraced(actionId, "saveProgramList") {
        programList.forEach {
          programsQueries.insert(it)
        }
      }
    }
  }

  /**
   * Programs are inserted first, then sections, then the section-to-entity mapping rows, all
   * inside the same single traced transaction.
   */
  internal fun saveProgramList(
      actionId: ActionId,
      programList: List<ProgramDBO>,
      sections: List<SectionDBO>,
      sectionMapping: List<SectionEntityDBO>,
      ) {
    with(db()) {
      transactionTraced(actionId, "saveProgramListWithSections") {
        programList.forEach {
          programsQueries.insert(it)
        }
        sections.forEach { secrionsQueries.insertSections(it) }
        sectionMapping.forEach { secrionsQueries.insertSectionsRelationship(it) }
      }
    }
  }

  internal fun updateProgramPinStatus(programId: String, isPinned: Boolean, actionId: ActionId) {
    with(db()) {
      // The current dirty state is read before the transaction starts. Only its low eight bits
      // survive the toByte round trip. Bit 0 then marks the pin change, and the edit time is
      // stored in epoch milliseconds.
      val dirtyState = programsQueries.dirtyState(programId).executeAsOne(actionId).toInt()
      transactionTraced(actionId, "updateProgramPinStatus") {
        programsQueries.updatePinStatus(
            isPinned,
            setBit(dirtyState.toByte(), 0).toInt(),
            Clock.System.now().toEpochMilliseconds(),
            programId
        )
      }
    }
  }

  internal fun updateProgramRating(programId: String, request: ProgramRateRequest, actionId: ActionId) {
    with(db()) {
      // Reads the full row because calculateAvgRating needs the stored average, the total count
      // and this user's previous rating.
      val dbo = programsQueries.program(programId).executeAsOne(actionId)
      val averageRating = calculateAvgRating(dbo, request.rating)
      transactionTraced(actionId, "updateProgramRating") {
        // The arguments are the new average, the new total count, the user's own rating, the dirty
        // state with bit 1 set for the rating change, and the edit time.
        programsQueries.updateProgramRating(
            averageRating.first,
            averageRating.second,
            request.rating,
            setBit(dbo.dirtyState.toByte(), 1).toInt(),
            Clock.System.now().toEpochMilliseconds(),
            programId
        )
      }
    }
  }

  internal fun updateSubscribeState(programId: String, isSubscribed: Boolean, actionId: ActionId) {
    with(db()) {
      // Only two values are possible here: a subscribe sets SUBSCRIBED and an unsubscribe sets
      // PUBLIC.
      val accessType = if (isSubscribed) ProgramAccessType.SUBSCRIBED else ProgramAccessType.PUBLIC
      transactionTraced(actionId, "updateSubscribeStateForProgram") {
        programsQueries.updateProgramAccessType(
            accessType,
            programId
        )
      }
    }
  }

  /**
   * Returns the new average and total count. With no stored ratings, the result is (rating, 1). If
   * the only stored rating is this user's, it is replaced and the result is again (rating, 1).
   * Otherwise the stored average times the count gives a total score.
   */
  private fun calculateAvgRating(programDBO: ProgramDBO, rating: Int): Pair<Double, Long> {
    // Init with value passed in parameter
    var averageRating = rating.toDouble()
    var totalRatings = 1L
    val dbTotalRatings = programDBO.totalRatings ?: 0L
    val dbAvgRating = programDBO.averageRating ?: 0.0
    val currentRating = programDBO.ratingByUser

    val hasNoRatings = dbTotalRatings <= 0L
    // The elvis operator binds tighter than >, so a null rating by the user counts as 0 and fails
    // this check.
    val isRatedByCurrentUser = dbTotalRatings == 1L && programDBO.ratingByUser?.toFloat() ?: 0f > 0
    val shouldUpdateAvgRating = !(hasNoRatings || isRatedByCurrentUser)

    if (shouldUpdateAvgRating) {
      // If the avgRating and totalRatings in DB is always > 0
      // then there is no possibility in which totalRatings can be zero, ensuring that there won't be divide by zero
      val totalScore = dbAvgRating.times(dbTotalRatings)
      if (currentRating != null && currentRating > 0) {
        // Reuse totalRatings if the program is already rated
        totalRatings = dbTotalRatings
        // The user's old rating is swapped for the new one and the count stays the same. For
        // example, average 4.0 over 3 ratings with old 2 and new 5 gives (12 - 2 + 5) / 3 = 5.0,
        // with a count of 3.
        averageRating = (totalScore - currentRating + rating) / (totalRatings.toDouble())
      } else {
        // Increase the totalRatings by 1 as this is the user's first rating
        totalRatings = dbTotalRatings + 1
        // This is a new rating, so the count grows by one. For example, average 4.0 over 3 ratings
        // with new rating 2 gives (12 + 2) / 4 = 3.5, with a count of 4.
        averageRating = (totalScore + rating) / (totalRatings.toDouble())
      }
    }
    return averageRating to totalRatings
  }

  /**
   * Inserts the sections first and then the mapping rows, in one traced transaction and without
   * touching any program rows.
   */
  internal fun saveSections(
      sections: List<SectionDBO>,
      sectionMapping: List<SectionEntityDBO>,
      actionId: ActionId
  ) {
    with(db()) {
      transactionTraced(actionId, "saveSectionsList") {
        sections.forEach { secrionsQueries.insertSections(it) }
        sectionMapping.forEach { secrionsQueries.insertSectionsRelationship(it) }
      }
    }
  }

  /**
   * Emits a new list of the program's sections whenever the sections table changes.
   */
  internal fun sections(programId: String, actionId: ActionId): Flow<List<SectionDBO>> {
    return db().secrionsQueries
        .byProgramId(
            programId
        )
        .executeAsListFlow(actionId)
  }

  internal fun sectionEntities(programId: String, actionId: ActionId): Flow<List<SectionEntities>> {
    return db().secrionsQueries
        .sectionEntities(
            programId
        )
        .executeAsListFlow(actionId)
  }

  fun programsIdWithoutModule(actionId: ActionId): List<String> {
    return db().programsQueries.programIdWithoutModules().executeAsList(actionId)
  }

  /**
   * Returns false both when no row matches and when the stored value is null.
   */
  fun isSequentialUnlockingEnabled(programId: String, actionId: ActionId): Boolean {
    return db().programsQueries.sequentialUnlockingEnabled(programId)
        .executeAsOneOrNull(actionId)
        ?: false
  }

  fun isSequentialUnlockingEnabledFlow(programId: String, actionId: ActionId): Flow<Boolean> {
    return db().programsQueries.sequentialUnlockingEnabled(programId)
        .executeAsOptionalFlow(actionId)
        .map {
          // Applies the same rule as isSequentialUnlockingEnabled for each emission: if no row
          // comes back, the flow emits false.
          when (it) {
            is Some -> it.value
            is None -> false
          }
        }
  }

  fun updateModuleElementSyncAt(programId: String, syncTime: Long, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "updateModuleElementSyncAt") {
        programsQueries.updateModuleElementSyncAt(
            syncTime, programId
        )
      }
    }
  }

  /**
   * Returns 0 when no row matches or when the stored value is null.
   */
  fun moduleElementSyncAt(programId: String, actionId: ActionId): Long {
    return db().programsQueries.moduleElementSyncAt(
        programId
    )
        .executeAsOneOrNull(actionId) ?: 0
  }

  fun updateModuleUserElementSyncAt(programId: String, syncTime: Long, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "updateModuleUserElementSyncAt") {
        programsQueries.updateModuleUserElementSyncAt(
            syncTime, programId
        )
      }
    }
  }

  /**
   * Returns 0 when no row matches or when the stored value is null, the same as
   * moduleElementSyncAt.
   */
  fun moduleUserElementSyncAt(programId: String, actionId: ActionId): Long {
    return db().programsQueries.moduleUserElementSyncAt(
        programId
    )
        .executeAsOneOrNull(actionId) ?: 0
  }

  fun dirtyProgram(actionId: ActionId): List<ProgramDBO> {
    return db().programsQueries.dirtyProgram().executeAsList(actionId)
  }

  /**
   * Clears only bit 1, the rating bit set by updateProgramRating, so a pending pin change in bit 0
   * is kept. The state is read before the transaction starts.
   */
  fun updateDirtySateForRating(programId: String, actionId: ActionId) {
    with(db()) {
      val dirtyState = programsQueries.dirtyState(programId).executeAsOne(actionId).toInt()
      transactionTraced(actionId, "updateDirtyStateForRating") {
        programsQueries.updateDirtyState(
            clearBit(dirtyState.toByte(), 1).toInt(), programId
        )
      }
    }
  }

  /**
   * Clears only bit 0, the pin bit set by updateProgramPinStatus, so a pending rating change in
   * bit 1 is kept.
   */
  fun updateDirtySateForPin(programId: String, actionId: ActionId) {
    with(db()) {
      val dirtyState = programsQueries.dirtyState(programId).executeAsOne(actionId).toInt()
      transactionTraced(actionId, "updateDirtyStateForPin") {
        programsQueries.updateDirtyState(
            clearBit(dirtyState.toByte(), 0).toInt(), programId
        )
      }
    }
  }

  /**
   * The access type is nullable and is written unchanged, so passing null stores null.
   */
  fun updateProgramAccessType(accessType: ProgramAccessType?, programId: String, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "updateProgramAccessType") {
        programsQueries.updateProgramAccessType(accessType, programId)
      }
    }
  }

  /**
   * Returns rows as Right. nonFatalOrThrow rethrows fatal throwables such as cancellation or
   * VirtualMachineError, and any other failure becomes a DATABASE_ERROR FelixError as Left.
   */
  fun searchProgram(
      searchQuery: String,
      actionId: ActionId
  ): Either<FelixError, List<SearchProgram>> {
    val database = db()
    try {
      return database.programsQueries.searchProgram(searchQuery).executeAsList(actionId).right()
    } catch (ex: Throwable) {
      ex.nonFatalOrThrow()
      return FelixError(ErrorCodes.DATABASE_ERROR, type = ErrorType.Database).left()
    }
  }

  /**
   * Removes public program rows that the deleteStalePublicProgram query judges stale against the
   * given sync time.
   */
  fun deletePublicStaleData(syncTime: Long, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "deletePublicStaleData") {
        programsQueries.deleteStalePublicProgram(
            syncTime
        )
      }
    }
  }

  internal fun assignedPrograms(programIds: List<String>, actionId: ActionId): List<AssignedPrograms> {
    return db().programsQueries.assignedPrograms(programIds)
        .executeAsList(actionId)
  }

  /**
   * Removes assigned program rows that the deleteStaleAssignedProgram query judges stale against
   * the given sync time.
   */
  fun deleteAssignedStaleData(syncTime: Long, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "deleteAssignedStaleData") {
        programsQueries.deleteStaleAssignedProgram(
            syncTime
        )
      }
    }
  }

  /**
   * Deletes this program's sections through a query that takes both the program id and the sync
   * time.
   */
  fun deleteSectionForProgramAfterSync(programId: String, syncTime: Long, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "deleteSectionForProgramAfterSync") {
        secrionsQueries.deleteSectionForProgramAfterSync(programId, syncTime)
      }
    }
  }

  fun getSeriesIdsToBeDeletedBasedOnSyncTime(syncTime: Long, actionId: ActionId): List<String> {
    return db().programsQueries.toBeDeletedSeriesIds(syncTime).executeAsList(actionId)
  }

  /**
   * Deletes only through programsQueries.deleteById. Section rows are not removed by this call.
   */
  internal fun deleteProgramById(programId: String, actionId: ActionId) {
    with(db()) {
      transactionTraced(actionId, "deleteProgramById") {
        programsQueries.deleteById(programId)
      }
    }
  }
}
