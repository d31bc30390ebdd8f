/*
 * Persists coaching mission forms and per-user form records through a SQLDelight driver, and
 * offers an observable lookup of a form's id and section flag by entity id and version. Writes
 * bind each field by position into INSERT OR REPLACE statements, and some fields are encoded
 * through the column adapters held on database. The lookup returns a FormQuery that registers in
 * the form list, and inserting a form notifies that list so its observers re-run.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.database.entity.form.CoachingMissionForm
import com.caltavik.felix.database.entity.form.CoachingMissionFormUser
import com.caltavik.felix.database.entity.form.Form
import com.caltavik.felix.database.entity.form.FormQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.internal.copyOnWriteList

internal class FormQueriesImpl(
  internal val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), FormQueries {
  /**
   * Holds the live form queries: each FormQuery is handed this list through the Query constructor,
   * and notifyQueries walks it after a form insert.
   */
  internal val form: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 1 holds showSection as an integer: 1 maps to true, and 0 or any other value maps to
   * false. A null id or flag throws on the !! assertion.
   */
  override fun <T : Any> form(
    entityId: String,
    entityVersion: Int,
    mapper: Function2<String, Boolean, T>
  ): Query<T> = FormQuery(entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!! == 1L
    )
  }

  override fun insertForm(CoachingMissionForm: CoachingMissionForm) {
    // Values are bound by position with no column list, so the bind order must follow the table's
    // column order. A row that conflicts on a unique key is replaced.
    driver.execute(821334786, """INSERT OR REPLACE INTO CoachingMissionForm VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
          bindString(1, CoachingMissionForm.id)
          bindLong(2, CoachingMissionForm.type.toLong())
          bindString(3, database.CoachingMissionFormAdapter.childrenAdapter.encode(CoachingMissionForm.children))
          bindString(4, database.CoachingMissionFormAdapter.optionalChildrenAdapter.encode(CoachingMissionForm.optionalChildren))
          bindLong(5, CoachingMissionForm.entityVersion.toLong())
          bindString(6, CoachingMissionForm.entityId)
          // A null maxScore is bound as SQL NULL.
          bindLong(7, CoachingMissionForm.maxScore?.toLong())
          // Stored as 1 or 0, which matches the 1L comparison in form.
          bindLong(8, if (CoachingMissionForm.showSection) 1L else 0L)
        }
    // Reuses the identifier that was passed to execute for the insert.
    notifyQueries(821334786) { database.formQueries.form }
  }

  override fun insertFormUser(CoachingMissionFormUser: CoachingMissionFormUser) {
    driver.execute(-1363697171, """INSERT OR REPLACE INTO CoachingMissionFormUser VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindString(1, CoachingMissionFormUser.id)
      bindString(2, CoachingMissionFormUser.userId)
      bindString(3, CoachingMissionFormUser.entityId)
      bindLong(4, CoachingMissionFormUser.entityVersion.toLong())
      bindLong(5, CoachingMissionFormUser.sessionNumber.toLong())
      bindLong(6, CoachingMissionFormUser.maxScore?.toLong())
      bindLong(7, CoachingMissionFormUser.score?.toLong())
      bindString(8, CoachingMissionFormUser.reviewerId)
    }
  }

  override fun form(entityId: String, entityVersion: Int): Query<Form> =
      form(entityId, entityVersion) { id, showSection ->
    Form(
      id,
      showSection
    )
  }

  /**
   * Keeps the bound parameters so that execute can run the same lookup again each time observers
   * are notified.
   */
  private inner class FormQuery<out T : Any>(
    val entityId: String,
    val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(form, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -1631162263,
      sql = """
          |SELECT
          |form.id,
          |form.showSection
          |FROM CoachingMissionForm form
          |WHERE form.entityId =? AND form.entityVersion=?
          """.trimMargin(),
      parameters = 2
    ) {
      bindString(1, entityId)
      bindLong(2, entityVersion.toLong())
    }

    override fun toString(): String = "Form.sq:form"
  }
}
