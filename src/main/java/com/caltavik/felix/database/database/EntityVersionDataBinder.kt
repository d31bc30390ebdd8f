/*
 * Fills a prepared statement with the 25 columns of one EntityVersionData row, starting with the
 * entity id and version. Booleans are written as 1L or 0L, numeric fields are widened with
 * toLong(), and typed settings are encoded to strings by the adapters on the database's
 * EntityVersionDataAdapter; nullable fields bind SQL null.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.database.entity.EntityVersionData
import kotlin.jvm.internal.Lambda

/** Binds the columns of an [EntityVersionData] row to the insert statement, booleans as 1/0. */
private class EntityVersionDataBinder(private val entityVersionData: EntityVersionData,
                                      private val entityQueries: EntityQueriesImpl) : Lambda<Unit>(1),
  (SqlBinder) -> Unit {
  /**
   * Indices run 1 to 25 in the statement's placeholder order, so a field moved here must move in
   * the SQL too.
   */
  override fun invoke(execute: SqlBinder) {
    with(entityVersionData) {
      execute.bindString(1,entityId)
      execute.bindLong(2,(entityVersion.toLong()))
      execute.bindString(3,entityQueries.database.EntityVersionDataAdapter.typeAdapter.encode(type))
      execute.bindLong(4,(if (contentScoring) 1L else 0L))
      // certificate is optional: the adapter runs only when it is present, otherwise SQL null is
      // bound, whereas type, wrongAttemptPenaltyType, displayTopMissions and
      // certificateExpiryPeriodUnit are always encoded.
      execute.bindString(5,certificate?.let { entityQueries.database.EntityVersionDataAdapter.certificateAdapter.encode(it) })
      execute.bindLong(6,(if (randomize) 1L else 0L))
      execute.bindLong(7,(timeLimit.toLong()))
      execute.bindLong(8,(wrongAttemptPenalty.toLong()))
      execute.bindString(9,entityQueries.database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.encode(wrongAttemptPenaltyType))
      execute.bindLong(10,(certificateCutoffBadgeIndex.toLong()))
      execute.bindLong(11,(certificateScore.toLong()))
      // certificateExpiry goes in as is, without the toLong() the surrounding numbers use.
      execute.bindLong(12,(certificateExpiry))
      execute.bindLong(13,(if (autoRedo) 1L else 0L))
      execute.bindLong(14,(scoringCriteria.toLong()))
      execute.bindString(15,completionCriteria?.let { entityQueries.database.EntityVersionDataAdapter.completionCriteriaAdapter.encode(it) })
      execute.bindString(16,passingCutoff?.let { entityQueries.database.EntityVersionDataAdapter.passingCutoffAdapter.encode(it) })
      execute.bindString(17,entityQueries.database.EntityVersionDataAdapter.displayTopMissionsAdapter.encode(displayTopMissions))
      execute.bindLong(18,(certificateExpiryPeriodValue.toLong()))
      execute.bindString(19,entityQueries.database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.encode(certificateExpiryPeriodUnit))
      execute.bindString(20,playableId)
      execute.bindLong(21,(playableIdType.toLong()))
      execute.bindLong(22,(maxScore.toLong()))
      // A null cutoff score stays null; otherwise it passes through toInt() before widening to
      // Long.
      execute.bindLong(23,(certificateCutOffScore?.toInt()?.toLong()))
      execute.bindLong(24,(certificateCutOffEnabled?.let { if (it) 1L else 0L }))
      execute.bindLong(25,(pptUploadByAdmin?.let { if (it) 1L else 0L }))
    }
  }
}
