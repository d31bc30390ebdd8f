/*
 * Reads and writes program sections and section-to-module links through a SQLDelight driver. Read
 * queries register in two listener lists, byProgramId and sectionEntities. Every write runs its
 * SQL and then calls notifyQueries with the lists whose results it can change, so live queries
 * re-run. Writes to SectionDBO notify both lists, since the sectionEntities join also reads that
 * table, while link inserts notify only sectionEntities.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.program.SecrionsQueries
import com.caltavik.felix.database.program.SectionDBO
import com.caltavik.felix.database.program.SectionEntities
import com.caltavik.felix.database.program.SectionEntityDBO
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SecrionsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
    SecrionsQueries {
  /**
   * Listener list shared by every ByProgramIdQuery; the write methods notify it after changing
   * SectionDBO.
   */
  internal val byProgramId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list shared by every SectionEntitiesQuery; notified after changes to either table,
   * because its query joins both.
   */
  internal val sectionEntities: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 6, so they must match the column order of SectionDBO
   * returned by SELECT *. Only description may be null, and the integer columns come back as Long
   * and are narrowed with toInt.
   */
  override fun <T : Any> byProgramId(
    programId: String,
    mapper: (
      sectionId: String,
      programId: String,
      name: String,
      description: String?,
      displayOrder: Int,
      moduleCount: Int,
      syncTime: Long
    ) -> T
  ): Query<T> = ByProgramIdQuery(programId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!
    )
  }

  /**
   * Default mapper that builds a SectionDBO straight from the seven columns.
   */
  override fun byProgramId(programId: String): Query<SectionDBO> = byProgramId(programId) { sectionId, programId_, name, description, displayOrder, moduleCount, syncTime ->
    SectionDBO(
      sectionId,
      programId_,
      name,
      description,
      displayOrder,
      moduleCount,
      syncTime
    )
  }

  /**
   * The comparison is strict, so with syncTime 200 a row stamped 100 is deleted and a row stamped
   * 200 is kept.
   */
  override fun deleteSectionAfterSync(syncTime: Long) {
    driver.execute(-1833938571, """DELETE FROM SectionDBO WHERE syncTime < ?""", 1) {
          bindLong(1, syncTime)
        }
    notifyQueries(-1833938571) {
      database.secrionsQueries.byProgramId + database.secrionsQueries.sectionEntities
    }
  }

  override fun deleteSectionByIds(sectionId: Collection<String>) {
    // Builds one placeholder per id, so three ids give a group of three question marks. The
    // statement text changes with the count, which is why no cache identifier is passed below.
    val s = createArguments(sectionId.size)
    driver.execute(null, """DELETE FROM SectionDBO WHERE sectionId IN $s""", sectionId.size) {
            // SQL parameters are 1-based, so the id at list index 0 binds to parameter 1.
            sectionId.forEachIndexed { index, variable_ -> bindString(index + 1, variable_) }
          }
    notifyQueries(663832767) {
      database.secrionsQueries.byProgramId + database.secrionsQueries.sectionEntities
    }
  }

  override fun deleteSectionByProgramId(programId: String) {
    driver.execute(1309632390, """DELETE FROM SectionDBO WHERE programId  =?""", 1) {
          bindString(1, programId)
        }
    notifyQueries(1309632390) {
      database.secrionsQueries.byProgramId + database.secrionsQueries.sectionEntities
    }
  }

  override fun deleteSectionForProgramAfterSync(programId: String, syncTime: Long) {
    // Limits the strict older-than-syncTime sweep to one program; other programs' rows are
    // untouched.
    driver.execute(-965801798, """DELETE FROM SectionDBO WHERE programId = ? AND syncTime < ?""", 2) {
          bindString(1, programId)
          bindLong(2, syncTime)
        }
    notifyQueries(-965801798) {
      database.secrionsQueries.byProgramId + database.secrionsQueries.sectionEntities
    }
  }

  override fun insertSections(SectionDBO: SectionDBO) {
    // Values bind by position into every column, so their order must follow the table's column
    // order. A row with the same key is replaced instead of failing.
    driver.execute(1679497343, """INSERT OR REPLACE INTO SectionDBO VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindString(1, SectionDBO.sectionId)
      bindString(2, SectionDBO.programId)
      bindString(3, SectionDBO.name)
      bindString(4, SectionDBO.description)
      bindLong(5, SectionDBO.displayOrder.toLong())
      bindLong(6, SectionDBO.moduleCount.toLong())
      bindLong(7, SectionDBO.syncTime)
    }
    notifyQueries(1679497343) {
      database.secrionsQueries.byProgramId + database.secrionsQueries.sectionEntities
    }
  }

  override fun insertSectionsRelationship(SectionEntityDBO: SectionEntityDBO) {
    driver.execute(-1452860329, """INSERT OR REPLACE INTO SectionEntityDBO VALUES (?, ?, ?)""", 3) {
          bindString(1, SectionEntityDBO.sectionId)
          bindString(2, SectionEntityDBO.moduleId)
          bindLong(3, SectionEntityDBO.syncTime)
        }
    // Only sectionEntities is notified, since byProgramId never reads SectionEntityDBO.
    notifyQueries(-1452860329) {
      database.secrionsQueries.sectionEntities
    }
  }

  /**
   * sectionId is passed through without a non-null assertion, unlike moduleId.
   */
  override fun <T : Any> sectionEntities(programId: String, mapper: (
    sectionId: String?,
    moduleId: String
  ) -> T): Query<T> = SectionEntitiesQuery(programId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!
    )
  }

  override fun sectionEntities(programId: String): Query<SectionEntities> = sectionEntities(programId) { sectionId, moduleId ->
    SectionEntities(
      sectionId,
      moduleId
    )
  }

  private inner class ByProgramIdQuery<out T : Any>(
    val programId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(byProgramId, mapper) {
    /**
     * Runs on each execute, so notified listeners get fresh rows, ordered by displayOrder.
     */
    override fun execute(): SqlCursor = driver.executeQuery(548623024, """SELECT * FROM SectionDBO mil WHERE programId =?
ORDER BY displayOrder ASC""", 1) {
          bindString(1, programId)
        }

    override fun toString(): String = "secrions.sq:byProgramId"
  }

  private inner class SectionEntitiesQuery<out T : Any>(
    val programId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(sectionEntities, mapper) {
    /**
     * The inner join keeps only links whose sectionId matches a section of the given program.
     */
    override fun execute(): SqlCursor = driver.executeQuery(667265102, """SELECT se.sectionId,se.moduleId FROM SectionEntityDBO se
INNER  JOIN SectionDBO sec
ON se.sectionId == sec.sectionId
WHERE sec.programId = ?""", 1) {
          bindString(1, programId)
        }

    override fun toString(): String = "secrions.sq:sectionEntities"
  }
}
