/*
 * Stores form sections and per-user section results through SQLDelight and reads them back joined.
 * Both insert methods upsert a row and then notify the listeners in the shared `section` list, so
 * live section queries run again. The generic `section` builds a `SectionQuery` that binds five
 * arguments and maps each cursor row through a caller's mapper. The other overload supplies a
 * mapper that builds `Section`.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.Children
import com.caltavik.felix.database.entity.form.section.FormSection
import com.caltavik.felix.database.entity.form.section.FormSectionQueries
import com.caltavik.felix.database.entity.form.section.FormSectionUser
import com.caltavik.felix.database.entity.form.section.Section
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class FormSectionQueriesImpl(
    private val database: CaltavikImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), FormSectionQueries {
  /**
   * Listeners of every `SectionQuery`; a Query adds itself here when listened to, and the
   * copy-on-write list lets notification iterate while listeners change.
   */
  internal val section: MutableList<Query<*>> = copyOnWriteList()

  override fun insertSection(FormSection: FormSection): Unit {
    // INSERT OR REPLACE overwrites a row with the same key, and the 14 bind indices must follow
    // the table's column order.
    driver.execute(781068089, """INSERT OR REPLACE INTO FormSection VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 14) {
      bindString(1, FormSection.id)
      bindLong(2, FormSection.type.toLong())
      // Children are stored as an encoded string and decoded by the same adapter in `section`.
      bindString(3, database.FormSectionAdapter.childrenAdapter.encode(FormSection.children))
      bindLong(4, FormSection.entityVersion.toLong())
      bindString(5, FormSection.entityId)
      bindLong(6, FormSection.maxScore?.toLong())
      bindString(7, FormSection.parentId)
      bindLong(8, FormSection.sectionOrder.toLong())
      bindLong(9, FormSection.staticType.toLong())
      bindString(10, FormSection.staticId)
      bindString(11, FormSection.name)
      bindString(12, FormSection.desc)
      // Stored as 1 or 0; the read side treats only 1 as true.
      bindLong(13, if (FormSection.showSection) 1L else 0L)
      bindLong(14, FormSection.staticVersion.toLong())
    }
    // The lambda returns the listeners to refresh once the write is done.
    notifyQueries(781068089) {
      database.formSectionQueries.section
    }
  }

  override fun insertSectionUser(FormSectionUser: FormSectionUser): Unit {
    driver.execute(1617838756, """INSERT OR REPLACE INTO FormSectionUser VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
      bindString(1, FormSectionUser.id)
      bindString(2, FormSectionUser.userId)
      bindString(3, FormSectionUser.type)
      bindString(4, FormSectionUser.entityId)
      bindLong(5, FormSectionUser.entityVersion.toLong())
      bindLong(6, FormSectionUser.sessionNo.toLong())
      bindLong(7, FormSectionUser.score?.toLong())
      bindLong(8, FormSectionUser.maxScore?.toLong())
      bindString(9, FormSectionUser.reviewerId)
    }
    // User rows feed the joined columns of the section query, so its listeners are refreshed too.
    notifyQueries(1617838756) {
      database.formSectionQueries.section
    }
  }

  /**
   * Cursor indices 0 to 11 follow the SELECT order; `!!` is used only on section columns the
   * mapper types as non-null. When a section has no matching user row, `score`, `sessionNo` and
   * `maxScore_` come back null.
   */
  override fun <T : Any> section(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int,
    mapper: (
      id: String,
      staticType: Int,
      children: List<Children>,
      maxScore: Int?,
      parentId: String?,
      sectionOrder: Int,
      name: String,
      desc: String?,
      showSection: Boolean,
      score: Int?,
      sessionNo: Int?,
      maxScore_: Int?
    ) -> T
  ): Query<T> = SectionQuery(sessionNo, reviewerId, userId, entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      database.FormSectionAdapter.childrenAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt()
    )
  }

  override fun section(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int
  ): Query<Section> = section(sessionNo, reviewerId, userId, entityId, entityVersion) { id, staticType, children, maxScore, parentId, sectionOrder, name, desc, showSection, score, sessionNo_, maxScore_ ->
    Section(
      id,
      staticType,
      children,
      maxScore,
      parentId,
      sectionOrder,
      name,
      desc,
      showSection,
      score,
      sessionNo_,
      maxScore_
    )
  }

  /**
   * Keeps its arguments as fields so every re-run after a notification binds the same values.
   */
  private inner class SectionQuery<out T : Any>(
    val sessionNo: Int,
    val reviewerId: String,
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(section, mapper) {
    /**
     * The user filters sit in the ON clause, so a section whose user row does not match is still
     * returned, with null user columns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-19897870, """
    |SELECT
    |sec.id,
    |sec.staticType,
    |sec.children,
    |sec.maxScore,
    |sec.parentId,
    |sec.sectionOrder,
    |sec.name,
    |sec.desc,
    |sec.showSection,
    |secu.score,
    |secu.sessionNo,
    |secu.maxScore
    |FROM FormSection sec
    |LEFT JOIN FormSectionUser secu ON  secu.id = sec.id
    |    AND (secu.sessionNo IS NULL OR secu.sessionNo =?)
    |    AND (secu.reviewerId IS NULL OR secu.reviewerId =?)
    |    AND (secu.userId IS NULL OR secu.userId =?)
    |WHERE sec.entityId =? AND sec.entityVersion= ?
    |ORDER BY sec.sectionOrder ASC
    """.trimMargin(), 5) {
      // Indices follow the order of the placeholders: the three join filters first, then the two
      // WHERE values.
      bindLong(1, sessionNo.toLong())
      bindString(2, reviewerId)
      bindString(3, userId)
      bindString(4, entityId)
      bindLong(5, entityVersion.toLong())
    }

    /**
     * Names the query's source in debug output.
     */
    override fun toString(): String = "FormSection.sq:section"
  }
}
