/*
 * Reads and writes the ReviewerFormSubmissionMeta table through a SQLDelight SqlDriver, with rows
 * keyed by learner, entity, session number and reviewer. Each write runs its SQL and then calls
 * notifyQueries with one concatenation of listener lists, taken from this class and from the
 * coaching, feedback, self-review, received-review and dashboard query classes reached through
 * database, so every live Query built on those lists re-runs. Each read builds a Query whose
 * mapper turns cursor columns into Kotlin values, decoding enums, lists and maps through adapters
 * held on database. Each no-argument read overload gives the generic one a lambda that packs the
 * columns into a row class.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.submission.DirtySubmissions
import com.caltavik.felix.database.submission.PendingSupportingDoc
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.database.submission.ReviewerFormSubmissionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * TransacterImpl supplies notifyQueries and transaction support over the same driver, and database
 * supplies the column adapters and the listener lists of the sibling query classes.
 */
internal class ReviewerFormSubmissionQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReviewerFormSubmissionQueries {
  /**
   * Holds the live queries made by selectById through SelectByIdQuery; every write in this class
   * names this list in its notification. The copy-on-write list lets listeners be added or removed
   * while a notification walks it.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener registry handed to each dirtySubmissions Query, so writes here make those queries
   * re-run.
   */
  internal val dirtySubmissions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener registry handed to each pendingSupportingDoc Query and notified by every write here.
   */
  internal val pendingSupportingDoc: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener registry for factosToDelete queries; it is notified on writes because that query
   * reads ReviewerFormSubmissionMeta inside its nested subqueries.
   */
  internal val factosToDelete: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Resets the flag across the whole table with no key: a row holding 1 becomes 0, while rows
   * holding 0 or NULL are left alone, so NULL stays NULL and does not turn into 0.
   */
  override fun clearIsSubmissionDownloadedState() {
    // The number is the statement identifier the driver can use to cache the prepared statement;
    // no placeholders are bound, hence the parameter count 0.
    driver.execute(1719391632, """
        |UPDATE ReviewerFormSubmissionMeta
        |SET isSubmissionDownloaded= 0
        |WHERE isSubmissionDownloaded=1
        """.trimMargin(), 0)
    // Runs after the update and notifies every Query held in the summed lists, so readers of
    // coaching sessions, dashboards and this table all re-run even if the columns they read did
    // not change.
    notifyQueries(1719391632) {
      // This sum includes the four listener families of the reviewerFormSubmissionQueries object
      // on database, next to the coaching and dashboard ones.
      database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
          database.feedbackCoachingQueries.allFeedbackSession +
          database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerFormSubmissionQueries.pendingSupportingDoc +
          database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
          database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
          database.feedbackCoachingQueries.upcomingCoachingSessions +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
          database.feedbackCoachingQueries.allCoachingSessions +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.selfReviewCoachingQueries.coachingSummary +
          database.feedbackCoachingQueries.coachingSummaryByType +
          database.feedbackCoachingQueries.pendingCoachingSessions +
          database.selfReviewCoachingQueries.pendingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
          database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
          database.feedbackCoachingQueries.pendingCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
          database.reviewerDashboardQueries.closedMissionSession +
          database.feedbackCoachingQueries.allCoachingSessionsCount +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.reviewerFormSubmissionQueries.dirtySubmissions +
          database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
          database.reviewerFormSubmissionQueries.selectById +
          database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
          database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
          database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
          database.selfReviewCoachingQueries.allSelfReviewSessions +
          database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
          database.reviewerDashboardQueries.coachingSessions
    }
  }

  /**
   * With INSERT OR REPLACE, a new row that clashes with an existing one on a primary key or unique
   * constraint makes SQLite delete the old row and write this one, so a second insert for the same
   * key overwrites all fifteen columns instead of failing.
   */
  override fun insert(meta: ReviewerFormSubmissionMeta) {
    // Fifteen positional placeholders with no column list, so the bind order below must follow the
    // table's own column order exactly.
    driver.execute(-1539707550, """
        |INSERT OR REPLACE INTO ReviewerFormSubmissionMeta VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          // Positions 1 to 15 follow the same column order that the SELECT * readers read back at
          // cursor indexes 0 to 14.
          bindString(1, meta.learnerId)
  bindString(2, meta.entityId)
  // Int values are widened to Long because the driver binds integers only as Long.
  bindLong(3, meta.sessionNo.toLong())
  bindString(4, meta.reviewerId)
  bindLong(5, meta.entityVersion.toLong())
  // A nullable Boolean is stored in three states: null binds NULL, true binds 1 and false binds 0;
  // readers turn only an exact 1 back into true.
  bindLong(6, if (meta.isDirty == null) null else if (meta.isDirty) 1L else 0L)
  // Enum fields are stored as the adapter's encoded string; a null field skips the adapter and
  // binds NULL.
  bindString(7, meta.formAction?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.encode(it) })
  bindLong(8, if (meta.isSubmissionDownloaded == null) null else if (meta.isSubmissionDownloaded) 1L else 0L)
  bindString(9, meta.supportingDocUrl)
  bindString(10, meta.supportingDocMediaState?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaStateAdapter.encode(it) })
  bindString(11, meta.supportingDocMediaType?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaTypeAdapter.encode(it) })
  // The timestamp is stored as given, and as NULL when absent.
  bindLong(12, meta.offlineReviewedOn)
  bindString(13, meta.resultType?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.encode(it) })
  // Nullable scores are widened to Long only when present; null stays NULL.
  bindLong(14, meta.offlineScore?.toLong())
  bindLong(15, meta.offlineMaxScore?.toLong())
        }
    // The notification follows the write and uses the same listener set as
    // clearIsSubmissionDownloadedState.
    notifyQueries(-1539707550) {
      database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
          database.feedbackCoachingQueries.allFeedbackSession +
          database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerFormSubmissionQueries.pendingSupportingDoc +
          database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
          database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
          database.feedbackCoachingQueries.upcomingCoachingSessions +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
          database.feedbackCoachingQueries.allCoachingSessions +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.selfReviewCoachingQueries.coachingSummary +
          database.feedbackCoachingQueries.coachingSummaryByType +
          database.feedbackCoachingQueries.pendingCoachingSessions +
          database.selfReviewCoachingQueries.pendingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
          database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
          database.feedbackCoachingQueries.pendingCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
          database.reviewerDashboardQueries.closedMissionSession +
          database.feedbackCoachingQueries.allCoachingSessionsCount +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.reviewerFormSubmissionQueries.dirtySubmissions +
          database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
          database.reviewerFormSubmissionQueries.selectById +
          database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
          database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
          database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
          database.selfReviewCoachingQueries.allSelfReviewSessions +
          database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
          database.reviewerDashboardQueries.coachingSessions
    }
  }

  /**
   * Clears both isDirty and isSubmissionDownloaded on rows matching all four key parts. For
   * example, a row with a formAction and isDirty 1 keeps its entity out of factosToDelete; after
   * this call it counts as clean, so if every other row for that entity also has a formAction and
   * is not dirty, the entity's media enter factosToDelete. It also drops the row from
   * dirtySubmissions, which needs isDirty IS 1.
   */
  override fun markUndirty(
    reviewerId: String,
    learnerId: String,
    entityId: String,
    sessionNo: Int
  ) {
    driver.execute(-278354877, """
        |UPDATE ReviewerFormSubmissionMeta
        |SET isDirty=0, isSubmissionDownloaded = 0
        |WHERE reviewerId = ? AND learnerId = ? AND entityId = ? AND sessionNo=?
        """.trimMargin(), 4) {
          // The bind order is reviewerId, learnerId, entityId, sessionNo, following the WHERE
          // clause rather than the column order used by insert and selectById.
          bindString(1, reviewerId)
  bindString(2, learnerId)
  bindString(3, entityId)
  bindLong(4, sessionNo.toLong())
        }
    // Called unconditionally, so listeners re-run even when the UPDATE matched no row.
    notifyQueries(-278354877) {
      database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
          database.feedbackCoachingQueries.allFeedbackSession +
          database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerFormSubmissionQueries.pendingSupportingDoc +
          database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
          database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
          database.feedbackCoachingQueries.upcomingCoachingSessions +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
          database.feedbackCoachingQueries.allCoachingSessions +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.selfReviewCoachingQueries.coachingSummary +
          database.feedbackCoachingQueries.coachingSummaryByType +
          database.feedbackCoachingQueries.pendingCoachingSessions +
          database.selfReviewCoachingQueries.pendingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
          database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
          database.feedbackCoachingQueries.pendingCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
          database.reviewerDashboardQueries.closedMissionSession +
          database.feedbackCoachingQueries.allCoachingSessionsCount +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.reviewerFormSubmissionQueries.dirtySubmissions +
          database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
          database.reviewerFormSubmissionQueries.selectById +
          database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
          database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
          database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
          database.selfReviewCoachingQueries.allSelfReviewSessions +
          database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
          database.reviewerDashboardQueries.coachingSessions
    }
  }

  /**
   * Runs two statements in order. The first sets resultType on the keyed row, or NULL when type is
   * null. The second clears formAction on every row in the table whose resultType is FAILURE, not
   * only on the keyed row. Because the clear runs second, a row set to FAILURE by this call is
   * caught in the same call. A NULL formAction on any row of an entity keeps that entity's media
   * out of factosToDelete.
   */
  override fun updateResultType(
    type: ResultType?,
    reviewerId: String,
    learnerId: String,
    entityId: String,
    sessionNo: Int
  ) {
    // Only this first statement is keyed; its five parameters are the new value plus the four key
    // parts.
    driver.execute(-871220358, """
        |UPDATE ReviewerFormSubmissionMeta
        |SET resultType=?
        |WHERE reviewerId = ? AND learnerId = ? AND entityId = ? AND sessionNo=?
        """.trimMargin(), 5) {
          // The adapter encodes type into its stored string only when type is non-null.
          bindString(1, type?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.encode(it) })
  bindString(2, reviewerId)
  bindString(3, learnerId)
  bindString(4, entityId)
  bindLong(5, sessionNo.toLong())
        }
    // Failed results lose their form action.
    driver.execute(-871220357, """
        |UPDATE ReviewerFormSubmissionMeta
        |SET formAction = NULL
        |WHERE resultType="FAILURE"
        """.trimMargin(), 0)
    // One notification covers both statements, so listeners re-read the table after the second
    // update as well.
    notifyQueries(624791049) {
      database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
          database.feedbackCoachingQueries.allFeedbackSession +
          database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerFormSubmissionQueries.pendingSupportingDoc +
          database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
          database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
          database.feedbackCoachingQueries.upcomingCoachingSessions +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
          database.feedbackCoachingQueries.allCoachingSessions +
          database.reviewerFormSubmissionQueries.factosToDelete +
          database.selfReviewCoachingQueries.coachingSummary +
          database.feedbackCoachingQueries.coachingSummaryByType +
          database.feedbackCoachingQueries.pendingCoachingSessions +
          database.selfReviewCoachingQueries.pendingCoachingSessions +
          database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
          database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
          database.feedbackCoachingQueries.pendingCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
          database.reviewerDashboardQueries.closedMissionSession +
          database.feedbackCoachingQueries.allCoachingSessionsCount +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
          database.reviewerDashboardQueries.pendingMissionSession +
          database.reviewerFormSubmissionQueries.dirtySubmissions +
          database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
          database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
          database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
          database.reviewerFormSubmissionQueries.selectById +
          database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
          database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
          database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
          database.selfReviewCoachingQueries.allSelfReviewSessions +
          database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
          database.reviewerDashboardQueries.coachingSessions
    }
  }

  /**
   * Picks rows whose supporting document has a state other than COMPLETED and a URL that is not
   * the empty string. A NULL state is excluded explicitly, and a NULL URL also fails the <> test
   * because comparing with NULL gives NULL. The Query registers in pendingSupportingDoc so writes
   * here re-run it. The mapper reads SELECT * columns 0 to 14 in table order; index 9 is decoded
   * with !! because the WHERE clause keeps NULL states out. Nullable booleans become true only for
   * an exact 1, so a stored 0 or 2 gives false.
   */
  override fun <T : Any> pendingSupportingDoc(mapper: (
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int?,
    isDirty: Boolean?,
    formAction: ReviewerState?,
    isSubmissionDownloaded: Boolean?,
    supportingDocUrl: String?,
    supportingDocMediaState: MediaState?,
    supportingDocMediaType: MediaType?,
    offlineReviewedOn: Long?,
    resultType: ResultType?,
    offlineScore: Int?,
    offlineMaxScore: Int?
  ) -> T): Query<T> = Query(-1203503849, pendingSupportingDoc, driver, "ReviewerFormSubmission.sq", "pendingSupportingDoc", """
  |SELECT *
  |FROM ReviewerFormSubmissionMeta rfsm
  |WHERE rfsm.supportingDocMediaState IS NOT NULL AND rfsm.supportingDocMediaState != "COMPLETED"
  |AND rfsm.supportingDocUrl <> ""
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)?.let { it == 1L },
      cursor.getString(6)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(7)?.let { it == 1L },
      cursor.getString(8),
      database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaStateAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaTypeAdapter.decode(it) },
      cursor.getLong(11),
      cursor.getString(12)?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14)?.toInt()
    )
  }

  /**
   * Returns a SelectByIdQuery that keeps the four key values and binds them again on every
   * execution, so a re-run after a write looks up the same row. The mapper reads the same fifteen
   * columns as pendingSupportingDoc, but here index 9 may be NULL and is decoded only when
   * present, and entityVersion is passed on as a non-null Int. A missing row gives an empty result
   * rather than an error.
   */
  override fun <T : Any> selectById(
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    mapper: (
      learnerId: String,
      entityId: String,
      sessionNo: Int,
      reviewerId: String,
      entityVersion: Int,
      isDirty: Boolean?,
      formAction: ReviewerState?,
      isSubmissionDownloaded: Boolean?,
      supportingDocUrl: String?,
      supportingDocMediaState: MediaState?,
      supportingDocMediaType: MediaType?,
      offlineReviewedOn: Long?,
      resultType: ResultType?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T> = SelectByIdQuery(learnerId, entityId, sessionNo, reviewerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)?.let { it == 1L },
      cursor.getString(6)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(7)?.let { it == 1L },
      cursor.getString(8),
      cursor.getString(9)?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaStateAdapter.decode(it) },
      cursor.getString(10)?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaTypeAdapter.decode(it) },
      cursor.getLong(11),
      cursor.getString(12)?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14)?.toInt()
    )
  }

  /**
   * Returns only rows whose isDirty IS 1; IS compares NULL as a value, so rows holding NULL or 0
   * are both left out. The inner joins need an EntityStatic row with the same entityId and a
   * ReviewerSessionSummary row matching entity, session, reviewer and learner (as userId). A dirty
   * row missing either is skipped, and several matching summary rows would repeat it.
   * entityVersion comes from ReviewerSessionSummary, not from this table. The thirteen columns are
   * read in SELECT order, so their indexes differ from the SELECT * readers.
   */
  override fun <T : Any> dirtySubmissions(mapper: (
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    isDirty: Boolean?,
    formAction: ReviewerState?,
    isSubmissionDownloaded: Boolean?,
    supportingDocUrl: String?,
    supportingDocMediaState: MediaState?,
    offlineReviewedOn: Long?,
    resultType: ResultType?,
    type: EntityType,
    entityVersion: Int
  ) -> T): Query<T> = Query(1021617886, dirtySubmissions, driver, "ReviewerFormSubmission.sq", "dirtySubmissions", """
  |SELECT
  |r.learnerId,
  |r.entityId,
  |r.sessionNo,
  |r.reviewerId,
  |r.isDirty,
  |r.formAction,
  |r.isSubmissionDownloaded,
  |r.supportingDocUrl,
  |r.supportingDocMediaState,
  |r.offlineReviewedOn,
  |r.resultType,
  |e.type,
  |rss.entityVersion
  |FROM ReviewerFormSubmissionMeta r
  |INNER JOIN EntityStatic e ON r.entityId = e.entityId
  |INNER JOIN ReviewerSessionSummary rss ON rss.entityId = r.entityId
  |    AND rss.sessionNo = r.sessionNo
  |    AND rss.reviewerId = r.reviewerId
  |    AND rss.userId = r.learnerId
  |WHERE r.isDirty IS 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)?.let { it == 1L },
      cursor.getString(5)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getString(7),
      cursor.getString(8)?.let { database.ReviewerFormSubmissionMetaAdapter.supportingDocMediaStateAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10)?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!!.toInt()
    )
  }

  /**
   * Returns Media rows linked through SupportedDocument.parentId to entities whose
   * ReviewerFormSubmissionMeta rows all have a formAction and are not marked dirty. Trace: entity
   * A has rows (formAction set, isDirty 0) and (formAction set, isDirty NULL); neither row matches
   * the inner filter because NULL=1 is not true, so A qualifies. Entity B has one row with
   * formAction NULL, so B is excluded and its media stay out. An entity with no meta rows never
   * appears, since the middle query starts from this table. The mapper reads the 43 Media columns
   * in table order.
   */
  override fun <T : Any> factosToDelete(mapper: (
    id: String,
    type: MediaType,
    title: String,
    file_size: Long?,
    duration_ms: Long?,
    path: String?,
    url: String?,
    local_path: String?,
    mime_type: String?,
    name: String?,
    processedPathMap: Map<String, String>?,
    album_media: List<String>?,
    thumbnail: String?,
    preview_url: String?,
    description: String?,
    caption: String?,
    ownerId: Long?,
    createdBy: String?,
    mp4PathList: List<String>?,
    format: String?,
    codec: String?,
    width: String?,
    height: String?,
    bitrate: String?,
    resolution: String?,
    hash: String?,
    checksum: String?,
    etag: String?,
    provider: String?,
    isEncrypted: Boolean?,
    keyId: String?,
    iv: String?,
    voiceOverData: List<VoiceOverDataMap>?,
    language: String?,
    customSubtitles: List<Subtitle>?,
    transcriptions: List<Transcription>?,
    subtitleUrl: String?,
    videoUrl: String?,
    audioUrl: String?,
    posterUrl: String?,
    extraData: String?,
    version: Int?,
    downloadStatus: MediaDownloadStatus?
  ) -> T): Query<T> = Query(43775775, factosToDelete, driver, "ReviewerFormSubmission.sq", "factosToDelete", """
  |SELECT *
  |FROM Media
  |WHERE id IN (
  |    SELECT mediaId
  |    FROM SupportedDocument
  |    WHERE parentId IN (
  |    SELECT DISTINCT entityId
  |    FROM ReviewerFormSubmissionMeta r
  |    WHERE r.entityId NOT IN
  |        (SELECT r1.entityId
  |        FROM ReviewerFormSubmissionMeta r1
  |        WHERE r1.formAction IS NULL OR (r1.formAction IS NOT NULL AND r1.isDirty=1)))
  |)
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { database.MediaAdapter.processedPathMapAdapter.decode(it) },
      cursor.getString(11)?.let { database.MediaAdapter.albumMediaAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getLong(16),
      cursor.getString(17),
      cursor.getString(18)?.let { database.MediaAdapter.mp4PathListAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32)?.let { database.MediaAdapter.voiceOverDataAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34)?.let { database.MediaAdapter.customSubtitleListAdapter.decode(it) },
      cursor.getString(35)?.let { database.MediaAdapter.transcriptionListAdapter.decode(it) },
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { database.MediaAdapter.downloadStatusAdapter.decode(it) }
    )
  }

  /**
   * Packs the thirteen columns into DirtySubmissions in the same order as the SELECT list.
   */
  override fun dirtySubmissions(): Query<DirtySubmissions> = dirtySubmissions { learnerId, entityId,
      sessionNo, reviewerId, isDirty, formAction, isSubmissionDownloaded, supportingDocUrl,
      supportingDocMediaState, offlineReviewedOn, resultType, type, entityVersion ->
    DirtySubmissions(
      learnerId,
      entityId,
      sessionNo,
      reviewerId,
      isDirty,
      formAction,
      isSubmissionDownloaded,
      supportingDocUrl,
      supportingDocMediaState,
      offlineReviewedOn,
      resultType,
      type,
      entityVersion
    )
  }

  /**
   * Builds one Media per result row from the 43 decoded columns, passed in table order.
   */
  override fun factosToDelete(): Query<Media> = factosToDelete { id, type, title, file_size,
      duration_ms, path, url, local_path, mime_type, name, processedPathMap, album_media, thumbnail,
      preview_url, description, caption, ownerId, createdBy, mp4PathList, format, codec, width,
      height, bitrate, resolution, hash, checksum, etag, provider, isEncrypted, keyId, iv,
      voiceOverData, language, customSubtitles, transcriptions, subtitleUrl, videoUrl, audioUrl,
      posterUrl, extraData, version, downloadStatus ->
    Media(
      id,
      type,
      title,
      file_size,
      duration_ms,
      path,
      url,
      local_path,
      mime_type,
      name,
      processedPathMap,
      album_media,
      thumbnail,
      preview_url,
      description,
      caption,
      ownerId,
      createdBy,
      mp4PathList,
      format,
      codec,
      width,
      height,
      bitrate,
      resolution,
      hash,
      checksum,
      etag,
      provider,
      isEncrypted,
      keyId,
      iv,
      voiceOverData,
      language,
      customSubtitles,
      transcriptions,
      subtitleUrl,
      videoUrl,
      audioUrl,
      posterUrl,
      extraData,
      version,
      downloadStatus
    )
  }

  /**
   * Packs each matching row into PendingSupportingDoc field by field, in the order of the table's
   * columns.
   */
  override fun pendingSupportingDoc(): Query<PendingSupportingDoc> = pendingSupportingDoc { learnerId,
      entityId, sessionNo, reviewerId, entityVersion, isDirty, formAction, isSubmissionDownloaded,
      supportingDocUrl, supportingDocMediaState, supportingDocMediaType, offlineReviewedOn,
      resultType, offlineScore, offlineMaxScore ->
    PendingSupportingDoc(
      learnerId,
      entityId,
      sessionNo,
      reviewerId,
      entityVersion,
      isDirty,
      formAction,
      isSubmissionDownloaded,
      supportingDocUrl,
      supportingDocMediaState,
      supportingDocMediaType,
      offlineReviewedOn,
      resultType,
      offlineScore,
      offlineMaxScore
    )
  }

  /**
   * The trailing underscores keep the lambda's column values apart from this method's key
   * parameters with the same names; the values agree anyway, since the row is selected by those
   * keys.
   */
  override fun selectById(
    learnerId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String
  ): Query<ReviewerFormSubmissionMeta> = selectById(learnerId, entityId, sessionNo, reviewerId) { learnerId_,
      entityId_, sessionNo_, reviewerId_, entityVersion, isDirty, formAction, isSubmissionDownloaded,
      supportingDocUrl, supportingDocMediaState, supportingDocMediaType, offlineReviewedOn,
      resultType, offlineScore, offlineMaxScore ->
    ReviewerFormSubmissionMeta(
      learnerId_,
      entityId_,
      sessionNo_,
      reviewerId_,
      entityVersion,
      isDirty,
      formAction,
      isSubmissionDownloaded,
      supportingDocUrl,
      supportingDocMediaState,
      supportingDocMediaType,
      offlineReviewedOn,
      resultType,
      offlineScore,
      offlineMaxScore
    )
  }

/**
 * Because it registers in the selectById list, each write's notification makes this query execute
 * again with the same four captured values.
 */
private inner class SelectByIdQuery<out T : Any>(
    public val learnerId: String,
    public val entityId: String,
    public val sessionNo: Int,
    public val reviewerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectById, mapper) {
    /**
     * Positions follow this WHERE clause: learnerId, entityId, sessionNo, reviewerId. The order
     * differs from the one in markUndirty and updateResultType, so each statement's binds must
     * follow its own placeholders.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1421202711, """
    |SELECT *
    |FROM ReviewerFormSubmissionMeta
    |WHERE learnerId=? AND entityId=? AND sessionNo = ? AND reviewerId = ?
    """.trimMargin(), 4) {
      bindString(1, learnerId)
  bindString(2, entityId)
  bindLong(3, sessionNo.toLong())
  bindString(4, reviewerId)
    }

    /**
     * Gives this query a label for logs and debugging, made of the file name and the query name.
     */
    override fun toString(): String = "ReviewerFormSubmission.sq:selectById"
  }
}
