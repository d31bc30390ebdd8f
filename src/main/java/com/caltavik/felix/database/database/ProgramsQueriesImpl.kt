/*
 * Reads and writes rows of the ProgramDBO table through a SqlDriver, converting between SQLite
 * columns and Kotlin values with the adapters held in database.ProgramDBOAdapter. Every read
 * builds a Query whose SQL runs each time that Query is executed, and each Query is tied to one of
 * the copy-on-write lists declared at the top of the class. Every write executes its statement and
 * then passes a concatenation of those lists to notifyQueries, so observed queries re-run. Readers
 * that take a mapper also have a plain overload that passes a constructor reference. Statements
 * with collection parameters build their IN lists on each call, so they skip statement caching and
 * compute every bind position from the collection sizes.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.database.program.AssignedPrograms
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.ProgramSummary
import com.caltavik.felix.database.program.ProgramsQueries
import com.caltavik.felix.database.program.SearchProgram
import com.caltavik.felix.database.program.SearchProgramWithPagination
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * database supplies the column adapters and, through its query objects, the lists that writers
 * notify. driver executes every statement. TransacterImpl provides notifyQueries and
 * createArguments, which the methods below rely on.
 */
internal class ProgramsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProgramsQueries {
  /**
   * Each list collects the Query objects of the reader with the same name, because every Query is
   * constructed with its list. Writers pass these lists to notifyQueries. copyOnWriteList lets a
   * notification walk a list while queries are being added to it or removed from it.
   */
  internal val allProgram: MutableList<Query<*>> = copyOnWriteList()

  internal val assignedPrograms: MutableList<Query<*>> = copyOnWriteList()

  internal val program: MutableList<Query<*>> = copyOnWriteList()

  internal val programByIds: MutableList<Query<*>> = copyOnWriteList()

  internal val programs: MutableList<Query<*>> = copyOnWriteList()

  internal val programsCount: MutableList<Query<*>> = copyOnWriteList()

  internal val programIdWithoutModules: MutableList<Query<*>> = copyOnWriteList()

  internal val recentlyAssigned: MutableList<Query<*>> = copyOnWriteList()

  internal val searchProgramWithPagination: MutableList<Query<*>> = copyOnWriteList()

  internal val programSummary: MutableList<Query<*>> = copyOnWriteList()

  internal val searchProgram: MutableList<Query<*>> = copyOnWriteList()

  internal val dirtyProgram: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Lists of single-column readers such as this one are notified by every writer, including
   * writers that never touch the column they read.
   */
  internal val dirtyState: MutableList<Query<*>> = copyOnWriteList()

  internal val moduleElementSyncAt: MutableList<Query<*>> = copyOnWriteList()

  internal val moduleUserElementSyncAt: MutableList<Query<*>> = copyOnWriteList()

  internal val sequentialUnlockingEnabled: MutableList<Query<*>> = copyOnWriteList()

  /**
   * toBeDeletedSeriesIds depends on syncedAt, so updateSyncTime and both deleteStale methods have
   * to keep notifying this list.
   */
  internal val toBeDeletedSeriesIds: MutableList<Query<*>> = copyOnWriteList()

  internal val recentlyAssignedPrograms: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads every non-dummy row with all 26 columns in table order. Columns 0–2, 4, 6, 10–13 and
   * 17–23 are read with !!, so a NULL in any of them throws NullPointerException; the remaining
   * columns pass null through. Integer flags become true only when the stored value is exactly 1,
   * so both 0 and 2 read as false. Enum columns are decoded with the ProgramDBOAdapter adapters,
   * and a NULL skips the adapter. A row with NULL isDummy is also excluded, because NULL <> 1 is
   * not true.
   */
  override fun <T : Any> allProgram(mapper: (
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
  ) -> T): Query<T> = Query(692305950,
      allProgram, driver, "programs.sq", "allProgram",
      """
      |SELECT * FROM ProgramDBO WHERE isDummy <> 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Maps each row straight into ProgramDBO, so the constructor parameters have to match the
   * mapper's 26 parameters in type and order.
   */
  override fun allProgram(): Query<ProgramDBO> = allProgram(::ProgramDBO)

  /**
   * Returns name, programId, addedOn and inviteType for the given ids that are ASSIGNED or
   * SUBSCRIBED and not dummies, newest addedOn first. The SQL lives in AssignedProgramsQuery
   * because its IN list depends on the size of programId. name and programId are read with !!,
   * while addedOn and inviteType may be null.
   */
  override fun <T : Any> assignedPrograms(programId: Collection<String>, mapper: (
    name: String,
    programId: String,
    addedOn: Long?,
    inviteType: ProgramInviteType?
  ) -> T): Query<T> = AssignedProgramsQuery(programId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) }
    )
  }

  /**
   * Passes the AssignedPrograms constructor as the mapper, so its parameters have to stay in the
   * order name, programId, addedOn, inviteType.
   */
  public override fun assignedPrograms(programId: Collection<String>): Query<AssignedPrograms> =
      assignedPrograms(programId, ::AssignedPrograms)

  /**
   * Removes every row and then notifies readers. The statement text is fixed, so it runs under a
   * stable identifier that lets the driver reuse the prepared statement.
   */
  public override fun deleteAll() {
    driver.execute(737079835, """DELETE FROM ProgramDBO""", 0)
    // Besides this class's lists, the deletes also notify secrionsQueries.byProgramId and
    // secrionsQueries.sectionEntities, so those readers re-run after programs disappear. insert
    // and the update methods leave these two lists out.
    notifyQueries(737079835) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.secrionsQueries.byProgramId +
          database.secrionsQueries.sectionEntities +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Deletes the rows whose programId equals the argument. An id with no row changes nothing, yet
   * all the lists are still notified.
   */
  public override fun deleteById(programId: String) {
    // A single ? bound by position 1; the 1 passed to execute is the parameter count.
    driver.execute(1374679704, """DELETE FROM ProgramDBO WHERE programId = ?""", 1) {
          bindString(1, programId)
        }
    notifyQueries(1374679704) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.secrionsQueries.byProgramId +
          database.secrionsQueries.sectionEntities +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Deletes every row whose programId appears in the collection, using one statement.
   */
  public override fun deleteByIds(programId: Collection<String>) {
    // createArguments writes one placeholder per element: three ids give (?,?,?). An empty
    // collection gives an empty list, which SQLite accepts and which matches no row.
    val programIdIndexes = createArguments(count = programId.size)
    // The SQL text changes with the number of ids, so the identifier is null and the driver keeps
    // no cached statement for it. programId.size tells the driver how many parameters follow.
    driver.execute(null, """DELETE FROM ProgramDBO WHERE programId IN $programIdIndexes""",
        programId.size) {
      // Bind positions are 1-based, so element 0 goes to position 1. A duplicate id simply binds
      // the same value twice and deletes nothing extra.
      programId.forEachIndexed { index, programId_ ->
          bindString(index + 1, programId_)
      }
    }
    notifyQueries(-334602021) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.secrionsQueries.byProgramId +
          database.secrionsQueries.sectionEntities +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Removes ASSIGNED rows whose last sync is strictly older than syncedAt. With syncedAt 1000, a
   * row synced at 999 is deleted and a row synced at 1000 stays. Rows with a NULL accessType never
   * match.
   */
  public override fun deleteStaleAssignedProgram(syncedAt: Long) {
    // The literal 'ASSIGNED' matches only if accessTypeAdapter encodes that type as exactly this
    // text, so the SQL literals and the adapter encoding have to change together.
    driver.execute(855350979, """DELETE FROM ProgramDBO WHERE syncedAt < ? AND accessType = 'ASSIGNED'""", 1) {
          bindLong(1, syncedAt)
        }
    notifyQueries(855350979) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.secrionsQueries.byProgramId +
          database.secrionsQueries.sectionEntities +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Uses the same strict syncedAt cut-off as deleteStaleAssignedProgram, but for PUBLIC and
   * SUBSCRIBED rows. ASSIGNED rows and rows with NULL accessType are left alone.
   */
  public override fun deleteStalePublicProgram(syncedAt: Long) {
    // The parentheses keep the OR inside the access check. Without them, AND would bind first and
    // a SUBSCRIBED row would be deleted whatever its syncedAt.
    driver.execute(2087140616, """DELETE FROM ProgramDBO WHERE syncedAt < ? AND (accessType ='PUBLIC' OR accessType ='SUBSCRIBED')""", 1) {
          bindLong(1, syncedAt)
        }
    notifyQueries(2087140616) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.secrionsQueries.byProgramId +
          database.secrionsQueries.sectionEntities +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Reads every non-dummy row whose dirtyState is above zero, mapped column by column as in
   * allProgram. Rows with dirtyState 0 or below are not returned.
   */
  public override fun <T : Any> dirtyProgram(mapper: (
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
  ) -> T): Query<T> = Query(1425553933,
      dirtyProgram, driver, "programs.sq", "dirtyProgram",
      """
      |SELECT * FROM ProgramDBO WHERE dirtyState > 0 AND isDummy <> 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of dirtyProgram that builds ProgramDBO directly from the mapped values.
   */
  public override fun dirtyProgram(): Query<ProgramDBO> = dirtyProgram(::ProgramDBO)

  /**
   * Reads the dirtyState of one program and narrows the stored Long to Int. An id with no row
   * yields an empty result, and a NULL value would throw at !!.
   */
  public override fun dirtyState(programId: String): Query<Int> = DirtyStateQuery(programId) { cursor ->
    cursor.getLong(0)!!.toInt()
  }

  /**
   * Writes all 26 columns of dbo in one statement. With OR REPLACE, an existing row that conflicts
   * with a uniqueness constraint of the table is removed and the new row takes its place, so a
   * repeated insert for the same key overwrites every column.
   */
  public override fun insert(dbo: ProgramDBO) {
    // 26 is the parameter count. It has to equal both the number of ? marks and the highest bind
    // position below.
    driver.execute(-1913544012,
        """INSERT OR REPLACE INTO ProgramDBO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        26) {
      // Bind positions follow the table's column order, as the SELECT * readers above read it.
      bindString(1, dbo.programId)
      bindString(2, dbo.name)
      bindString(3, dbo.desc)
      bindString(4, dbo.thumbUrl)
      // visibility is non-null, so it is always encoded. The nullable enums on the following lines
      // bind NULL without calling their adapter.
      bindString(5, database.ProgramDBOAdapter.visibilityAdapter.encode(dbo.visibility))
      bindString(6, dbo.sectionsDefaultView?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.encode(it) })
      // Booleans are stored as 1 or 0, which matches the == 1L test the readers apply.
      bindLong(7, if (dbo.sequentialUnlockingEnabled) 1L else 0L)
      bindString(8, dbo.inviteType?.let { database.ProgramDBOAdapter.inviteTypeAdapter.encode(it) })
      bindString(9, dbo.accessType?.let { database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
      // bindLong accepts null, so a missing addedOn is stored as NULL and read back as null.
      bindLong(10, dbo.addedOn)
      bindLong(11, if (dbo.pinned) 1L else 0L)
      // The Int counts widen to Long here, and the readers narrow them back with toInt.
      bindLong(12, dbo.moduleCount.toLong())
      bindLong(13, dbo.completedModuleCount.toLong())
      bindLong(14, dbo.inProgressModuleCount.toLong())
      bindDouble(15, dbo.averageRating)
      bindLong(16, dbo.totalRatings)
      bindLong(17, dbo.ratingByUser?.toLong())
      bindLong(18, if (dbo.isRatingEnabled) 1L else 0L)
      // dirtyState is written exactly as given. dirtyProgram later returns the row whenever this
      // value is above zero.
      bindLong(19, dbo.dirtyState.toLong())
      // A row stored with isDummy 1 is hidden from every reader that filters isDummy <> 1.
      // recentlyAssignedPrograms, toBeDeletedSeriesIds, the single-column readers and both
      // deleteStale methods still see it.
      bindLong(20, if (dbo.isDummy) 1L else 0L)
      bindLong(21, dbo.updatedAt)
      bindLong(22, dbo.syncedAt)
      bindLong(23, dbo.moduleElementSyncAt)
      bindLong(24, dbo.moduleUserElementSyncAt)
      bindString(25, dbo.overviewPageId)
      bindLong(26, dbo.certificateCount?.toLong())
    }
    // Unlike the deletes, this notification leaves out the secrionsQueries lists.
    notifyQueries(-1913544012) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Returns the stored moduleElementSyncAt of one program. No matching row gives an empty result,
   * and a NULL column would throw at !!.
   */
  public override fun moduleElementSyncAt(programId: String): Query<Long> = ModuleElementSyncAtQuery(programId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same shape as moduleElementSyncAt, reading the user-element timestamp instead.
   */
  public override fun moduleUserElementSyncAt(programId: String): Query<Long> = ModuleUserElementSyncAtQuery(programId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads one non-dummy row by exact programId, mapped as allProgram maps rows. A dummy row with
   * that id is not returned.
   */
  public override fun <T : Any> program(programId: String, mapper: (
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
  ) -> T): Query<T> = ProgramQuery(programId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of program that builds ProgramDBO directly.
   */
  public override fun program(programId: String): Query<ProgramDBO> = program(programId, ::ProgramDBO)

  /**
   * Reads the non-dummy rows whose ids are in the collection. The SQL has no ORDER BY, so rows
   * come in the order SQLite produces them. Ids without a row are absent, and a duplicate id does
   * not duplicate its row.
   */
  public override fun <T : Any> programByIds(programId: Collection<String>, mapper: (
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
      = ProgramByIdsQuery(programId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of programByIds that builds ProgramDBO directly.
   */
  public override fun programByIds(programId: Collection<String>): Query<ProgramDBO> = programByIds(programId, ::ProgramDBO)

  /**
   * Lists the ids of non-dummy programs whose moduleCount is zero or below. The text is fixed, so
   * it runs under a stable identifier.
   */
  public override fun programIdWithoutModules(): Query<String> = Query(1661381539, programIdWithoutModules,
      driver, "programs.sq", "programIdWithoutModules",
      """
      |SELECT
      |programId
      |FROM ProgramDBO
      |WHERE
      |isDummy <> 1
      |AND
      |moduleCount <= 0
      """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Reads a ten-column projection under two optional filters. Passing 1 as idsFilterDisabled or
   * accessTypeFilterDisabled switches that filter off. Any other value applies the matching IN
   * list, so an enabled filter with an empty collection returns nothing. Mapper columns 0–9 follow
   * the SELECT list in ProgramSummaryQuery.
   */
  public override fun <T : Any> programSummary(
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
  ): Query<T> = ProgramSummaryQuery(idsFilterDisabled, programIds, accessTypeFilterDisabled,
      accessTypes) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!! == 1L,
      cursor.getDouble(9)
    )
  }

  /**
   * Plain form of programSummary that builds ProgramSummary, whose constructor has to follow the
   * same ten-column order.
   */
  public override fun programSummary(
    idsFilterDisabled: Long,
    programIds: Collection<String>,
    accessTypeFilterDisabled: Long,
    accessTypes: Collection<ProgramAccessType>,
  ): Query<ProgramSummary> = programSummary(idsFilterDisabled, programIds, accessTypeFilterDisabled,
      accessTypes, ::ProgramSummary)

  /**
   * Reads one page of full rows filtered by access type and progress status. filterTypeCount 0
   * disables the status filter. Otherwise filterTypes lists any of 'NOT_STARTED', 'IN_PROGRESS'
   * and 'COMPLETED', the texts the SQL compares against. sorting 'TOP_RATED' adds rating order,
   * and size and start become LIMIT and OFFSET.
   */
  public override fun <T : Any> programs(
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
  ): Query<T> = ProgramsQuery(accessType, filterTypeCount, filterTypes, sorting, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of programs that builds ProgramDBO directly.
   */
  public override fun programs(
    accessType: Collection<ProgramAccessType>,
    filterTypeCount: Long,
    filterTypes: Collection<String>,
    sorting: String,
    size: Long,
    start: Long,
  ): Query<ProgramDBO> = programs(accessType, filterTypeCount, filterTypes, sorting, size, start,
      ::ProgramDBO)

  /**
   * Counts the distinct program ids that pass the same conditions as programs, with no sorting or
   * paging. For example, 23 matches with size 10 fill three pages of programs.
   */
  public override fun programsCount(
    accessType: Collection<ProgramAccessType>,
    filterTypeCount: Long,
    filterTypes: Collection<String>,
  ): Query<Long> = ProgramsCountQuery(accessType, filterTypeCount, filterTypes) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads one page of non-dummy ASSIGNED programs with modules still uncompleted, newest addedOn
   * first. size and start become LIMIT and OFFSET, so size 10 with start 20 returns the third
   * page.
   */
  public override fun <T : Any> recentlyAssigned(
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
  ): Query<T> = RecentlyAssignedQuery(size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of recentlyAssigned that builds ProgramDBO directly.
   */
  public override fun recentlyAssigned(size: Long, start: Long): Query<ProgramDBO> =
      recentlyAssigned(size, start, ::ProgramDBO)

  /**
   * Reads up to size ASSIGNED programs that are not SELECTIVE invites and not fully completed,
   * ordered by the later of addedOn and updatedAt. Unlike most readers, it does not exclude dummy
   * rows.
   */
  public override fun <T : Any> recentlyAssignedPrograms(size: Long, mapper: (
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
  ) -> T): Query<T> =
      RecentlyAssignedProgramsQuery(size) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      database.ProgramDBOAdapter.visibilityAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.sectionsDefaultViewAdapter.decode(it) },
      cursor.getLong(6)!! == 1L,
      cursor.getString(7)?.let { database.ProgramDBOAdapter.inviteTypeAdapter.decode(it) },
      cursor.getString(8)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getDouble(14),
      cursor.getLong(15),
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!!.toInt(),
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!!,
      cursor.getString(24),
      cursor.getLong(25)?.toInt()
    )
  }

  /**
   * Plain form of recentlyAssignedPrograms that builds ProgramDBO directly.
   */
  public override fun recentlyAssignedPrograms(size: Long): Query<ProgramDBO> =
      recentlyAssignedPrograms(size, ::ProgramDBO)

  /**
   * Searches non-dummy rows whose name or desc contains search. The last of the seven columns
   * holds the matched text: name when it matches, otherwise desc. That column is read with !!
   * because the WHERE clause guarantees that one of the two matched.
   */
  public override fun <T : Any> searchProgram(search: String, mapper: (
    programId: String,
    name: String,
    thumbUrl: String?,
    moduleCount: Int,
    completedModuleCount: Int,
    accessType: ProgramAccessType?,
    searchColumn: String
  ) -> T): Query<T> = SearchProgramQuery(search) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5)?.let { database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
      cursor.getString(6)!!
    )
  }

  /**
   * Plain form of searchProgram that builds SearchProgram, whose constructor follows the same
   * seven-column order.
   */
  public override fun searchProgram(search: String): Query<SearchProgram> = searchProgram(search,
      ::SearchProgram)

  /**
   * Paged form of the search in which the last column is a code rather than text: 0 when the name
   * matched, 1 when only desc matched.
   */
  public override fun <T : Any> searchProgramWithPagination(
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
  ): Query<T> = SearchProgramWithPaginationQuery(search, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!
    )
  }

  /**
   * Plain form that builds SearchProgramWithPagination from the six mapped values.
   */
  public override fun searchProgramWithPagination(
    search: String,
    size: Long,
    start: Long,
  ): Query<SearchProgramWithPagination> = searchProgramWithPagination(search, size, start, ::SearchProgramWithPagination)

  /**
   * Reads one program's stored flag. It is true only when the value is exactly 1, and any other
   * number reads as false.
   */
  public override fun sequentialUnlockingEnabled(programId: String): Query<Boolean> = SequentialUnlockingEnabledQuery(programId) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Lists the ids of every row, dummy or not and of any access type, whose syncedAt is strictly
   * below the argument. This is the same cut-off the deleteStale methods use, but without their
   * accessType check.
   */
  public override fun toBeDeletedSeriesIds(syncedAt: Long): Query<String> = ToBeDeletedSeriesIdsQuery(syncedAt) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Sets dirtyState for one program and leaves updatedAt untouched. An unknown id updates nothing,
   * yet every list is still notified.
   */
  public override fun updateDirtyState(dirtyState: Int, programId: String) {
    // trimMargin strips the leading | markers, so the driver receives plain multi-line SQL. The
    // fixed text lets it run under a stable identifier.
    driver.execute(1720357827, """UPDATE ProgramDBO
    |SET  dirtyState = ?
    |WHERE programId =?""".trimMargin(), 2) {
          bindLong(1, dirtyState.toLong())
          bindString(2, programId)
        }
    notifyQueries(1720357827) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Stores a new moduleElementSyncAt for one program, which the moduleElementSyncAt reader then
   * returns.
   */
  public override fun updateModuleElementSyncAt(moduleElementSyncAt: Long, programId: String) {
    driver.execute(1456205786, """UPDATE ProgramDBO
    |SET  moduleElementSyncAt = ?
    |WHERE programId =?""".trimMargin(), 2) {
          bindLong(1, moduleElementSyncAt)
          bindString(2, programId)
        }
    notifyQueries(1456205786) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Stores a new moduleUserElementSyncAt for one program, which the moduleUserElementSyncAt reader
   * then returns.
   */
  public override fun updateModuleUserElementSyncAt(moduleUserElementSyncAt: Long, programId: String) {
    driver.execute(261729743, """UPDATE ProgramDBO
    |SET  moduleUserElementSyncAt = ?
    |WHERE programId =?""".trimMargin(), 2) {
          bindLong(1, moduleUserElementSyncAt)
          bindString(2, programId)
        }
    notifyQueries(261729743) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Sets pinned together with dirtyState and updatedAt in one statement, so the new pin state and
   * its dirty marker are written together. pinned feeds the pinned DESC term in programs and the
   * pinned column of programSummary.
   */
  public override fun updatePinStatus(
    pinned: Boolean,
    dirtyState: Int,
    updatedAt: Long,
    programId: String,
  ) {
    driver.execute(-917320317, """UPDATE ProgramDBO
    |SET pinned = ?, dirtyState = ?, updatedAt = ?
    |WHERE programId =?""".trimMargin(), 4) {
          // Parameters bind in SET order, followed by the WHERE id. Reordering the SET list
          // requires renumbering these positions.
          bindLong(1, if (pinned) 1L else 0L)
          bindLong(2, dirtyState.toLong())
          bindLong(3, updatedAt)
          bindString(4, programId)
        }
    notifyQueries(-917320317) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Changes only accessType. A null type binds NULL, and such a row then matches neither programs,
   * programsCount, the three assigned readers nor either deleteStale method.
   */
  public override fun updateProgramAccessType(type: ProgramAccessType?, programId: String) {
    driver.execute(-206220290, """UPDATE ProgramDBO SET accessType = ? WHERE programId =?""", 2) {
          // The type is encoded through the same adapter the readers decode with, so the stored
          // text round-trips.
          bindString(1, type?.let { database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
          bindString(2, programId)
        }
    notifyQueries(-206220290) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Replaces all three rating values, each of which may be null, and stamps dirtyState and
   * updatedAt in the same statement.
   */
  public override fun updateProgramRating(
    averageRating: Double?,
    totalRatings: Long?,
    ratingByUser: Int?,
    dirtyState: Int,
    updatedAt: Long,
    programId: String,
  ) {
    driver.execute(954547933, """UPDATE ProgramDBO
    |SET averageRating =?,
    |    totalRatings =?,
    |    ratingByUser =? ,
    |    dirtyState = ?,
    |    updatedAt = ?
    |WHERE programId =?""".trimMargin(), 6) {
          // bindDouble and bindLong accept null, so clearing a rating stores NULL, and the readers
          // then map these columns to null.
          bindDouble(1, averageRating)
          bindLong(2, totalRatings)
          bindLong(3, ratingByUser?.toLong())
          bindLong(4, dirtyState.toLong())
          bindLong(5, updatedAt)
          bindString(6, programId)
        }
    notifyQueries(954547933) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Stamps one program with syncedAt. Rows missed in a later stamping keep their older value and
   * fall under the strict cut-off of toBeDeletedSeriesIds and the deleteStale methods once a newer
   * value is passed to them.
   */
  public override fun updateSyncTime(syncedAt: Long, programId: String) {
    driver.execute(-260991764, """UPDATE ProgramDBO
    |SET  syncedAt = ?
    |WHERE programId =?""".trimMargin(), 2) {
          bindLong(1, syncedAt)
          bindString(2, programId)
        }
    notifyQueries(-260991764) {
      database.programsQueries.moduleElementSyncAt +
          database.programsQueries.toBeDeletedSeriesIds +
          database.programsQueries.recentlyAssigned +
          database.programsQueries.program +
          database.programsQueries.moduleUserElementSyncAt +
          database.programsQueries.assignedPrograms +
          database.programsQueries.programSummary +
          database.programsQueries.sequentialUnlockingEnabled +
          database.programsQueries.searchProgramWithPagination +
          database.programsQueries.recentlyAssignedPrograms +
          database.programsQueries.allProgram +
          database.programsQueries.programByIds +
          database.programsQueries.dirtyState +
          database.programsQueries.dirtyProgram +
          database.programsQueries.searchProgram +
          database.programsQueries.programIdWithoutModules +
          database.programsQueries.programsCount +
          database.programsQueries.programs
    }
  }

  /**
   * Keeps programId so that execute can rebuild the SQL on every run, because the number of
   * placeholders follows the collection size.
   */
  private inner class AssignedProgramsQuery<out T : Any>(
    public val programId: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(assignedPrograms, mapper) {
    override fun execute(): SqlCursor {
      val programIdIndexes = createArguments(count = programId.size)
      // The identifier is null because the text varies with the id count. ORDER BY addedOn DESC
      // puts rows with NULL addedOn last, since SQLite sorts NULL below every value.
      return driver.executeQuery(null, """
      |SELECT name, programId, addedOn , inviteType FROM ProgramDBO
      |WHERE programId IN $programIdIndexes AND isDummy <> 1
      |AND (accessType = 'ASSIGNED' OR accessType = 'SUBSCRIBED')
      |ORDER BY addedOn DESC
      """.trimMargin(), programId.size) {
        // Ids bind from position 1 in iteration order, matching the placeholders createArguments
        // produced for the same collection.
        programId.forEachIndexed { index, programId_ ->
            bindString(index + 1, programId_)
        }
      }
    }

    /**
     * Returns the file name and label, giving the query a readable name in logs and errors.
     */
    override fun toString(): String = "programs.sq:assignedPrograms"
  }

  /**
   * The SQL text never changes, so this query runs under a stable identifier and binds the single
   * id at position 1.
   */
  private inner class DirtyStateQuery<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(dirtyState, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(862400090,
        """SELECT dirtyState FROM ProgramDBO WHERE programId =?""", 1) {
      bindString(1, programId)
    }

    override fun toString(): String = "programs.sq:dirtyState"
  }

  /**
   * Single-value reader with fixed text. An id with no row produces an empty cursor.
   */
  private inner class ModuleElementSyncAtQuery<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(moduleElementSyncAt, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-2033299677,
        """SELECT moduleElementSyncAt FROM ProgramDBO WHERE programId =?""", 1) {
      bindString(1, programId)
    }

    override fun toString(): String = "programs.sq:moduleElementSyncAt"
  }

  /**
   * Mirrors ModuleElementSyncAtQuery for the user-element timestamp.
   */
  private inner class ModuleUserElementSyncAtQuery<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(moduleUserElementSyncAt, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1386659688,
        """SELECT moduleUserElementSyncAt FROM ProgramDBO WHERE programId =?""", 1) {
      bindString(1, programId)
    }

    override fun toString(): String = "programs.sq:moduleUserElementSyncAt"
  }

  /**
   * Builds its IN list on each run, so the identifier is null and the ids bind from position 1, as
   * in AssignedProgramsQuery.
   */
  private inner class ProgramByIdsQuery<out T : Any>(
    public val programId: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(programByIds, mapper) {
    override fun execute(): SqlCursor {
      val programIdIndexes = createArguments(count = programId.size)
      return driver.executeQuery(null,
          """SELECT * FROM ProgramDBO WHERE programId IN $programIdIndexes AND isDummy <> 1""",
          programId.size) {
        programId.forEachIndexed { index, programId_ ->
            bindString(index + 1, programId_)
        }
      }
    }

    override fun toString(): String = "programs.sq:programByIds"
  }

  /**
   * Exact-id lookup that also requires isDummy <> 1, so a dummy row with the requested id yields
   * an empty cursor.
   */
  private inner class ProgramQuery<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(program, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1456849431,
        """SELECT * FROM ProgramDBO WHERE programId = ? AND isDummy <> 1""", 1) {
      bindString(1, programId)
    }

    override fun toString(): String = "programs.sq:program"
  }

  /**
   * Holds both flags and both collections, because the number and position of parameters depend on
   * the collection sizes each time execute runs.
   */
  private inner class ProgramSummaryQuery<out T : Any>(
    public val idsFilterDisabled: Long,
    public val programIds: Collection<String>,
    public val accessTypeFilterDisabled: Long,
    public val accessTypes: Collection<ProgramAccessType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(programSummary, mapper) {
    /**
     * Both placeholder lists are rebuilt on each run, so changing either collection changes the
     * SQL text.
     */
    override fun execute(): SqlCursor {
      val programIdsIndexes = createArguments(count = programIds.size)
      val accessTypesIndexes = createArguments(count = accessTypes.size)
      // Each ? = 1 check comes before its IN list, which fixes the bind order: ids flag, ids,
      // access flag, access types. The parameter count is programIds.size + 2 + accessTypes.size.
      return driver.executeQuery(null,
          """
      |SELECT
      |    programId, name, thumbUrl, moduleCount, completedModuleCount, accessType, pinned, isRatingEnabled, sequentialUnlockingEnabled, averageRating
      |FROM ProgramDBO
      |WHERE isDummy <> 1
      |    AND (? = 1 OR programId IN $programIdsIndexes )
      |    AND (? = 1 OR accessType IN $accessTypesIndexes)
      """.trimMargin(),
          programIds.size + 2 + accessTypes.size) {
        // Example with two ids and one type: flag at 1, ids at 2 and 3, access flag at 4, type at
        // 5, five parameters in all.
        bindLong(1, idsFilterDisabled)
        programIds.forEachIndexed { index, programIds_ ->
            bindString(index + 2, programIds_)
        }
        // The access flag follows the last id, at position 2 + programIds.size.
        bindLong(2 + programIds.size, accessTypeFilterDisabled)
        // Types are encoded before binding so they compare with the stored text. Element 0 lands
        // at programIds.size + 3.
        accessTypes.forEachIndexed { index, accessTypes_ ->
            bindString(index + 2 + programIds.size + 1,
            database.ProgramDBOAdapter.accessTypeAdapter.encode(accessTypes_))
        }
      }
    }

    override fun toString(): String = "programs.sq:programSummary"
  }

  /**
   * Count form of the programs filter. It shares the parameter layout of ProgramsQuery minus the
   * sorting, LIMIT and OFFSET values.
   */
  private inner class ProgramsCountQuery<out T : Any>(
    public val accessType: Collection<ProgramAccessType>,
    public val filterTypeCount: Long,
    public val filterTypes: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(programsCount, mapper) {
    /**
     * Both placeholder lists depend on the collection sizes, so the statement is rebuilt and left
     * uncached.
     */
    override fun execute(): SqlCursor {
      val accessTypeIndexes = createArguments(count = accessType.size)
      val filterTypesIndexes = createArguments(count = filterTypes.size)
      // Status rules: a row with moduleCount 5 is NOT_STARTED at 0 completed and 0 in progress,
      // IN_PROGRESS with 2 completed or any in progress, and COMPLETED at 5 completed.
      // filterTypeCount 0 skips these tests, and only rows with modules are counted. The parameter
      // total is accessType.size + 1 + 3 × filterTypes.size.
      return driver.executeQuery(null,
          """
      |SELECT COUNT(DISTINCT programId) FROM ProgramDBO
      | WHERE
      | isDummy <> 1
      | AND
      | accessType IN $accessTypeIndexes
      | AND moduleCount > 0
      | AND (? = 0
      |     OR ( 'NOT_STARTED' IN $filterTypesIndexes AND completedModuleCount = 0 AND inProgressModuleCount = 0)
      |     OR ('IN_PROGRESS' IN $filterTypesIndexes AND (inProgressModuleCount > 0 OR (completedModuleCount < moduleCount AND completedModuleCount > 0)))
      |     OR ('COMPLETED' IN $filterTypesIndexes AND completedModuleCount = moduleCount)
      |     )
      """.trimMargin(),
          accessType.size + 1 + filterTypes.size + filterTypes.size + filterTypes.size) {
        // Example with one access type and two filter types: type at 1, count flag at 2, filter
        // lists at 3–4, 5–6 and 7–8, eight parameters in all.
        accessType.forEachIndexed { index, accessType_ ->
            bindString(index + 1,
            database.ProgramDBOAdapter.accessTypeAdapter.encode(accessType_))
        }
        // The flag sits right after the access types, at accessType.size + 1.
        bindLong(accessType.size + 1, filterTypeCount)
        // filterTypes is bound once for each of the three IN lists
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1, filterTypes_)
        }
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1 + filterTypes.size, filterTypes_)
        }
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1 + filterTypes.size + filterTypes.size,
            filterTypes_)
        }
      }
    }

    override fun toString(): String = "programs.sq:programsCount"
  }

  /**
   * Carries every parameter so that execute can rebuild the text and positions from the current
   * collection sizes on each run.
   */
  private inner class ProgramsQuery<out T : Any>(
    public val accessType: Collection<ProgramAccessType>,
    public val filterTypeCount: Long,
    public val filterTypes: Collection<String>,
    public val sorting: String,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(programs, mapper) {
    /**
     * The two placeholder lists are built here and are reused three times in the text for
     * filterTypes.
     */
    override fun execute(): SqlCursor {
      val accessTypeIndexes = createArguments(count = accessType.size)
      val filterTypesIndexes = createArguments(count = filterTypes.size)
      // When sorting is 'TOP_RATED', rows order by averageRating descending, with NULL ratings
      // last. Otherwise that CASE is NULL for every row and adds no order. pinned rows then come
      // first, and names sort case-insensitively. GROUP BY programId yields at most one row per
      // id, and HAVING applies the module and status tests to it.
      return driver.executeQuery(null,
          """
      |SELECT * FROM ProgramDBO
      |WHERE
      |isDummy <> 1
      |AND
      |accessType IN $accessTypeIndexes
      |GROUP BY  programId
      |HAVING moduleCount > 0
      |    AND (? = 0
      |        OR ( 'NOT_STARTED' IN $filterTypesIndexes AND completedModuleCount = 0 AND inProgressModuleCount = 0)
      |        OR ('IN_PROGRESS' IN $filterTypesIndexes AND (inProgressModuleCount > 0 OR (completedModuleCount < moduleCount AND completedModuleCount > 0)))
      |        OR ('COMPLETED' IN $filterTypesIndexes AND completedModuleCount = moduleCount)
      |        )
      |ORDER BY
      |    CASE WHEN ?='TOP_RATED' THEN averageRating END DESC,
      |    pinned DESC,
      |    name COLLATE NOCASE ASC
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(),
          accessType.size + 4 + filterTypes.size + filterTypes.size + filterTypes.size) {
        // The parameter total is accessType.size + 4 + 3 × filterTypes.size. With two types and
        // one filter: types at 1–2, flag at 3, filter at 4, 5 and 6, sorting at 7, size at 8,
        // start at 9.
        accessType.forEachIndexed { index, accessType_ ->
            bindString(index + 1,
            database.ProgramDBOAdapter.accessTypeAdapter.encode(accessType_))
        }
        // The flag goes right after the access types, matching the ? = 0 that precedes the status
        // tests.
        bindLong(accessType.size + 1, filterTypeCount)
        // filterTypes is bound once for each of the three IN lists
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1, filterTypes_)
        }
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1 + filterTypes.size, filterTypes_)
        }
        filterTypes.forEachIndexed { index, filterTypes_ ->
            bindString(index + 1 + accessType.size + 1 + filterTypes.size + filterTypes.size,
            filterTypes_)
        }
        // sorting binds after all three filter lists, to the ? inside the CASE of ORDER BY.
        bindString(accessType.size + 2 + filterTypes.size * 3, sorting)
        // size fills LIMIT, the second-to-last parameter.
        bindLong(accessType.size + 3 + filterTypes.size * 3, size)
        // start fills OFFSET, the last parameter. Start 0 returns the first page.
        bindLong(accessType.size + 4 + filterTypes.size * 3, start)
      }
    }

    override fun toString(): String = "programs.sq:programs"
  }

  /**
   * Takes only size, because this reader has no OFFSET.
   */
  private inner class RecentlyAssignedProgramsQuery<out T : Any>(
    public val size: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssignedPrograms, mapper) {
    /**
     * Rows order by the later of addedOn and updatedAt: addedOn 500 and updatedAt 300 sort as 500,
     * and a NULL addedOn fails the comparison and falls back to updatedAt. A NULL inviteType fails
     * != 'SELECTIVE', so such rows are excluded.
     */
    override fun execute(): SqlCursor = driver.executeQuery(490179296,
        """
    |SELECT * FROM ProgramDBO
    |WHERE accessType = 'ASSIGNED'
    |    AND inviteType != 'SELECTIVE'
    |    AND completedModuleCount != moduleCount
    |ORDER BY
    |    CASE WHEN addedOn > updatedAt THEN addedOn
    |    ELSE updatedAt END DESC
    |LIMIT ?
    """.trimMargin(), 1) {
      // A negative size removes the limit in SQLite, and 0 returns no rows.
      bindLong(1, size)
    }

    override fun toString(): String = "programs.sq:recentlyAssignedPrograms"
  }

  /**
   * Takes size and start for LIMIT and OFFSET over the ASSIGNED rows.
   */
  private inner class RecentlyAssignedQuery<out T : Any>(
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssigned, mapper) {
    /**
     * HAVING completedModuleCount < moduleCount drops completed programs after grouping by
     * programId. For example, 5 of 5 completed is excluded, while 4 of 5 stays.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1736026799,
        """
    |SELECT * FROM ProgramDBO
    |WHERE isDummy <> 1
    |AND
    |accessType = 'ASSIGNED'
    |GROUP BY programId
    |HAVING completedModuleCount < moduleCount
    |ORDER BY addedOn DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), 2) {
      bindLong(1, size)
      bindLong(2, start)
    }

    override fun toString(): String = "programs.sq:recentlyAssigned"
  }

  /**
   * Holds the single search term that execute binds into all four LIKE patterns.
   */
  private inner class SearchProgramQuery<out T : Any>(
    public val search: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(searchProgram, mapper) {
    /**
     * Each pattern wraps the term in %, so the term may appear anywhere, and ESCAPE '/' means
     * callers must prefix a literal % or _ with / to match it as text. SQLite's LIKE ignores ASCII
     * case. An empty term matches every non-NULL name.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1466196833,
        """
      |SELECT
      |      programId, name, thumbUrl, moduleCount ,completedModuleCount, accessType,
      |      CASE
      |            WHEN name LIKE '%' || ? || '%' ESCAPE '/' THEN name
      |            WHEN desc LIKE '%' || ? || '%' ESCAPE '/' THEN desc
      |      END AS searchColumn
      |FROM
      |      ProgramDBO
      |WHERE
      |      isDummy <> 1
      |AND
      |      (name LIKE '%' || ? || '%' ESCAPE '/' OR  desc LIKE '%' || ? || '%' ESCAPE '/')
      |GROUP BY
      |      programId
      """.trimMargin(), 4) {
      // The same term fills the two CASE patterns and the two WHERE patterns, so the four bindings
      // have to stay identical.
      bindString(1, search)
      bindString(2, search)
      bindString(3, search)
      bindString(4, search)
    }

    override fun toString(): String = "programs.sq:searchProgram"
  }

  /**
   * Search with paging, so it carries size and start in addition to the term.
   */
  private inner class SearchProgramWithPaginationQuery<out T : Any>(
    public val search: String,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(searchProgramWithPagination, mapper) {
    /**
     * The CASE yields 0 or 1, and its ELSE NULL never applies, because the WHERE clause already
     * requires one of the two matches. That is why the column is read with !!.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-766626111,
        """
    |SELECT programId,name,thumbUrl,moduleCount,completedModuleCount,
    |CASE WHEN name LIKE '%' || ? || '%' ESCAPE '/' THEN 0 WHEN desc LIKE '%' || ? || '%' ESCAPE '/' THEN 1 ELSE NULL END AS searchColumn
    |FROM ProgramDBO
    |WHERE isDummy <> 1
    |AND
    |(name LIKE '%' || ? || '%' ESCAPE '/' OR desc LIKE '%' || ? || '%' ESCAPE '/')
    |GROUP BY programId
    |LIMIT ? OFFSET ?
    """.trimMargin(), 6) {
      // Positions 1–4 repeat the term in the order CASE name, CASE desc, WHERE name, WHERE desc.
      bindString(1, search)
      bindString(2, search)
      bindString(3, search)
      bindString(4, search)
      // size and start follow the four search bindings, as LIMIT and OFFSET.
      bindLong(5, size)
      bindLong(6, start)
    }

    override fun toString(): String = "programs.sq:searchProgramWithPagination"
  }

  /**
   * Single-column reader with fixed text that binds the id at position 1.
   */
  private inner class SequentialUnlockingEnabledQuery<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(sequentialUnlockingEnabled, mapper) {
    /**
     * No isDummy filter here, so the flag of a dummy row is still returned.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1094009123,
        """SELECT sequentialUnlockingEnabled FROM ProgramDBO WHERE programId =?""", 1) {
      bindString(1, programId)
    }

    override fun toString(): String = "programs.sq:sequentialUnlockingEnabled"
  }

  /**
   * Holds the cut-off that execute binds into its single parameter.
   */
  private inner class ToBeDeletedSeriesIdsQuery<out T : Any>(
    public val syncedAt: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(toBeDeletedSeriesIds, mapper) {
    /**
     * The comparison is strictly less than, so with a cut-off of 1000 a row synced at exactly 1000
     * is not listed.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1853821535,
        """SELECT programId FROM ProgramDBO WHERE syncedAt < ?""", 1) {
      bindLong(1, syncedAt)
    }

    override fun toString(): String = "programs.sq:toBeDeletedSeriesIds"
  }
}
