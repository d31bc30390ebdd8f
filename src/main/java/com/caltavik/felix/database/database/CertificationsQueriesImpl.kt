/*
 * Stores and reads certification rows in the CertificationDBO table through a SQLDelight
 * SqlDriver, converting between typed fields and column values with the adapters on the database
 * object. Writes and deletes tell every registered read query to refresh. Reads are returned as
 * Query objects that run their SELECT only when executed, so they can be re-run after a change.
 * Each read decodes the cursor columns by position, which must match the order used by insert.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.certification.CertificationAwarded
import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.time.DateRange
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.database.certificate.CertificationsQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The three lists are held by this instance; each Query built here registers its listeners on one
 * of them.
 */
internal class CertificationsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CertificationsQueries {
  /**
   * Lists are copy-on-write so listeners can be added or removed while a notification walks the
   * list.
   */
  internal val certificatesByResourceId: MutableList<Query<*>> = copyOnWriteList()

  internal val hasCertificates: MutableList<Query<*>> = copyOnWriteList()

  internal val certificateWithCriteria: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Binds all fifteen columns by position, so the VALUES order must match the table's column
   * order. A row that conflicts on a unique or primary key is replaced instead of causing a
   * failure.
   */
  override fun insert(dbo: CertificationDBO): Unit {
    driver.execute(-309267317, """
    |INSERT OR REPLACE INTO CertificationDBO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 15) {
      bindString(1, dbo.id)
      bindString(2, dbo.resourceId)
      bindString(3, dbo.name)
      bindString(4, dbo.description)
      bindString(5, dbo.certificateMediaTemplateUrl)
      // Nullable typed fields are encoded only when present; a null field binds SQL NULL.
      bindString(6, dbo.validity?.let { database.CertificationDBOAdapter.validityAdapter.encode(it) })
      bindString(7, database.CertificationDBOAdapter.stateAdapter.encode(dbo.state))
      bindString(8, dbo.ruleId)
      bindString(9, dbo.certificateMediaUrl)
      bindString(10, database.CertificationDBOAdapter.userStatusAdapter.encode(dbo.userStatus))
      // The flag is stored as 1 or 0, and null stays NULL; the readers map only 1 back to true.
      bindLong(11, dbo.isRecertificationEnabled?.let { if (it) 1L else 0L })
      bindString(12, dbo.awarded?.let { database.CertificationDBOAdapter.awardedAdapter.encode(it) })
      bindLong(13, dbo.expirationDate)
      bindString(14, dbo.recertificationRange?.let { database.CertificationDBOAdapter.recertificationRangeAdapter.encode(it) })
      bindString(15, dbo.userCertificateId)
    }
    // Every query reading CertificationDBO is notified of the change
    notifyQueries(-309267317, {database.certificationsQueries.certificateWithCriteria +
        database.certificationsQueries.certificatesByResourceId +
        database.certificationsQueries.hasCertificates})
  }

  /**
   * Removes every certification whose resourceId is in the collection.
   */
  override fun deleteCertificate(resourceId: Collection<String>): Unit {
    // Builds one placeholder per id, for example three ids give a list of three "?" marks, bound
    // in order from index 1.
    val resourceIdIndexes = createArguments(count = resourceId.size)
    // The SQL text changes with the number of ids, so the statement is passed without a fixed
    // identifier.
    driver.execute(null, """DELETE FROM CertificationDBO WHERE resourceId IN $resourceIdIndexes""",
        resourceId.size) {
      resourceId.forEachIndexed { index, resourceId_ ->
        bindString(index + 1, resourceId_)
      }
    }
    // Deleting rows can change all three reads, so all their listener lists are notified.
    notifyQueries(-1032351270, {database.certificationsQueries.certificateWithCriteria +
        database.certificationsQueries.certificatesByResourceId +
        database.certificationsQueries.hasCertificates})
  }

  /**
   * Looks up a certification by id. Columns 0, 1, 2, 6 and 9 are asserted non-null, so a NULL
   * there throws when the row is mapped. Column 10 becomes true only when its value is 1, and a
   * NULL in any nullable column passes through as null.
   */
  override fun <T : Any> certificateWithCriteria(id: String, mapper: (
    id: String,
    resourceId: String,
    name: String,
    description: String?,
    certificateMediaTemplateUrl: String?,
    validity: CertificationValidity?,
    state: CertificationState,
    ruleId: String?,
    certificateMediaUrl: String?,
    userStatus: CertificationStatus,
    isRecertificationEnabled: Boolean?,
    awarded: CertificationAwarded?,
    expirationDate: Long?,
    recertificationRange: DateRange?,
    userCertificateId: String?
  ) -> T): Query<T> = CertificateWithCriteriaQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.CertificationDBOAdapter.validityAdapter.decode(it) },
      database.CertificationDBOAdapter.stateAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getString(8),
      database.CertificationDBOAdapter.userStatusAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)?.let { it == 1L },
      cursor.getString(11)?.let { database.CertificationDBOAdapter.awardedAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getString(13)?.let { database.CertificationDBOAdapter.recertificationRangeAdapter.decode(it) },
      cursor.getString(14)
    )
  }

  /**
   * Reads the row through the generic overload and builds a CertificationDBO from the fifteen
   * decoded values in the same order.
   */
  override fun certificateWithCriteria(id: String): Query<CertificationDBO> = certificateWithCriteria(id) { id_, resourceId, name, description, certificateMediaTemplateUrl, validity, state, ruleId, certificateMediaUrl, userStatus, isRecertificationEnabled, awarded, expirationDate, recertificationRange,
      userCertificateId ->
    CertificationDBO(
      id_, 
      resourceId, 
      name, 
      description, 
      certificateMediaTemplateUrl, 
      validity, 
      state, 
      ruleId, 
      certificateMediaUrl, 
      userStatus, 
      isRecertificationEnabled, 
      awarded, 
      expirationDate, 
      recertificationRange, 
      userCertificateId
    )
  }

  /**
   * Same positional decoding as certificateWithCriteria, applied to every row with the given
   * resourceId.
   */
  override fun <T : Any> certificatesByResourceId(resourceId: String, mapper: (
    id: String,
    resourceId: String,
    name: String,
    description: String?,
    certificateMediaTemplateUrl: String?,
    validity: CertificationValidity?,
    state: CertificationState,
    ruleId: String?,
    certificateMediaUrl: String?,
    userStatus: CertificationStatus,
    isRecertificationEnabled: Boolean?,
    awarded: CertificationAwarded?,
    expirationDate: Long?,
    recertificationRange: DateRange?,
    userCertificateId: String?
  ) -> T): Query<T> = CertificatesByResourceIdQuery(resourceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { database.CertificationDBOAdapter.validityAdapter.decode(it) },
      database.CertificationDBOAdapter.stateAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7),
      cursor.getString(8),
      database.CertificationDBOAdapter.userStatusAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10)?.let { it == 1L },
      cursor.getString(11)?.let { database.CertificationDBOAdapter.awardedAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getString(13)?.let { database.CertificationDBOAdapter.recertificationRangeAdapter.decode(it) },
      cursor.getString(14)
    )
  }

  /**
   * Builds a CertificationDBO from each decoded row with the given resourceId.
   */
  override fun certificatesByResourceId(resourceId: String): Query<CertificationDBO> = certificatesByResourceId(resourceId) { id, resourceId_, name, description, certificateMediaTemplateUrl, validity, state, ruleId, certificateMediaUrl, userStatus, isRecertificationEnabled, awarded, expirationDate, recertificationRange,
      userCertificateId ->
    CertificationDBO(
      id, 
      resourceId_, 
      name, 
      description, 
      certificateMediaTemplateUrl, 
      validity, 
      state, 
      ruleId, 
      certificateMediaUrl, 
      userStatus, 
      isRecertificationEnabled, 
      awarded, 
      expirationDate, 
      recertificationRange, 
      userCertificateId
    )
  }

  /**
   * Returns the number of rows with a non-null id for the resource rather than a boolean, so a
   * resource with no rows gives 0.
   */
  override fun hasCertificates(resourceId: String): Query<Long> = HasCertificatesQuery(resourceId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Holds the id and reruns the SELECT each time the query is executed. It registers on
   * certificateWithCriteria, so insert and delete notify it.
   */
  private inner class CertificateWithCriteriaQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(certificateWithCriteria, mapper) {
    /**
     * SELECT * depends on the table's column order matching the indices used by the mapper.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1575541270,
        """SELECT * FROM CertificationDBO WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "certifications.sq:certificateWithCriteria"
  }

  /**
   * Holds the resourceId and registers on certificatesByResourceId so changes trigger a refresh.
   */
  private inner class CertificatesByResourceIdQuery<out T : Any>(
    val resourceId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(certificatesByResourceId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-839100754,
        """SELECT * FROM CertificationDBO WHERE resourceId = ?""", 1) {
      bindString(1, resourceId)
    }

    override fun toString(): String = "certifications.sq:certificatesByResourceId"
  }

  /**
   * Registers on hasCertificates; the cursor yields a single row whose first column is the count.
   */
  private inner class HasCertificatesQuery<out T : Any>(
    val resourceId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(hasCertificates, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1059224548,
        """SELECT count(id) FROM CertificationDBO WHERE resourceId = ?""", 1) {
      bindString(1, resourceId)
    }

    /**
     * The label names the query and its source file, which helps when logging a query.
     */
    override fun toString(): String = "certifications.sq:hasCertificates"
  }
}
