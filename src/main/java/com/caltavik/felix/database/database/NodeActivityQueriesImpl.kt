/*
 * Stores activity-tree records in three SQLite tables through a SqlDriver, with one upsert method
 * per table. Each method binds the record's fields by position. Nullable booleans become 1, 0 or
 * NULL, and list-like fields are encoded by column adapters held on the database object. Two of
 * the writes then call notifyQueries so that listeners of dependent reviewer queries run again;
 * the learner-record write calls no notification.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.database.entity.activity.ActivityNode
import com.caltavik.felix.database.entity.activity.ActivityNodeUser
import com.caltavik.felix.database.entity.activity.LearnerActivitRecord
import com.caltavik.felix.database.entity.activity.NodeActivityQueries
import com.squareup.sqldelight.TransacterImpl

internal class NodeActivityQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NodeActivityQueries {
  override fun insertActivity(node: ActivityNode) {
    // The driver uses the integer identifier to cache this prepared statement, and the same
    // identifier is passed to notifyQueries. VALUES has no column list, so the 23 binds must
    // follow the table's column order exactly.
    driver.execute(156390991,
        """
    |INSERT OR REPLACE INTO ActivityNode VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 23) {
          bindString(1, node.id)
          bindLong(2, node.entityVersion.toLong())
          // Children are always encoded, so this column is never bound as NULL, unlike the
          // optional lists below that go through let.
          bindString(3, database.ActivityNodeAdapter.childrenAdapter.encode(node.children))
          bindLong(4, node.type.toLong())
          bindString(5, node.entityId)
          // A nullable Boolean maps true to 1, false to 0 and null to SQL NULL, which keeps
          // "unset" apart from false.
          bindLong(6, node.pptUploadByAdmin?.let { if (it) 1L else 0L })
          bindString(7, node.pptMediaId)
          bindString(8, node.documentList?.let { database.ActivityNodeAdapter.documentListAdapter.encode(it) })
          bindString(9, node.staticNodeid)
          bindLong(10, node.staticNodetype.toLong())
          bindLong(11, node.staticVersion.toLong())
          bindString(12, node.desc)
          bindString(13, node.name)
          bindLong(14, node.updatedAt.toLong())
          bindLong(15, node.targetLength.toLong())
          bindLong(16, node.compareSubmissionLength?.let { if (it) 1L else 0L })
          bindLong(17, node.compareSpeechPace?.let { if (it) 1L else 0L })
          bindLong(18, node.compareFillerWords?.let { if (it) 1L else 0L })
          bindString(19, node.keywordsToInclude?.let { database.ActivityNodeAdapter.keywordsToIncludeAdapter.encode(it) })
          bindString(20, node.wordsToAvoid?.let { database.ActivityNodeAdapter.wordsToAvoidAdapter.encode(it) })
          bindString(21, node.targetRangeLow?.let { database.ActivityNodeAdapter.targetRangeLowAdapter.encode(it) })
          bindString(22, node.targetRangeHigh?.let { database.ActivityNodeAdapter.targetRangeHighAdapter.encode(it) })
          bindLong(23, node.enableToneAnalysis?.let { if (it) 1L else 0L })
        }
    // Listeners of entityActivityDetails are told to query again, so observers see the replaced
    // row.
    notifyQueries(156390991) {
      database.reviewerModuleDetailsQueries.entityActivityDetails
    }
  }

  override fun insertActivityUser(user: ActivityNodeUser) {
    driver.execute(-793184582,
        """INSERT OR REPLACE INTO ActivityNodeUser  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
          bindString(1, user.id)
          bindString(2, user.type)
          bindString(3, user.userId)
          bindString(4, user.entityId)
          bindLong(5, user.entityVersion.toLong())
          bindLong(6, user.sessionNo.toLong())
          // A null learnerState is stored as NULL and never reaches the adapter.
          bindString(7, user.learnerState?.let { database.ActivityNodeUserAdapter.learnerStateAdapter.encode(it) })
          bindLong(8, user.submittedOn)
          bindString(9, user.activityRecordId)
        }
    // Query lists from three query objects are joined into one list, so a single notification
    // covers the search, learner-summary, submission and mission-session queries.
    notifyQueries(-793184582) {
      database.reviewerEntitySearchQueries.reviewerEntitySearch
          .plus(database.reviewerModuleDetailsQueries.entityLearnerSummary).plus(database.reviewerModuleDetailsQueries.lernerSubmissions)
          .plus(database.reviewerDashboardQueries.closedMissionSession).plus(database.reviewerDashboardQueries.pendingMissionSession)
    }
  }

  override fun insertLearnerActivityUser(record: LearnerActivitRecord) {
    driver.execute(1113265355,
        """INSERT OR REPLACE INTO LearnerActivitRecord  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
          bindString(1, record.id)
          bindString(2, record.userId)
          bindString(3, record.entityId)
          bindLong(4, record.entityVersion?.let { it.toInt().toLong() })
          bindLong(5, record.sessionNo.toLong())
          bindLong(6, record.duration?.let { it.toInt().toLong() })
          bindLong(7, record.draftOrder?.let { it.toInt().toLong() })
          bindString(8, record.staticType)
          bindString(9, record.staticId)
        }
  }
}
