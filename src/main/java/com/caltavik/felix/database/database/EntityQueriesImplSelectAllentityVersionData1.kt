/*
 * Turns one row of an entity version data query into an object of the caller's choosing. invoke
 * reads 25 columns by position and turns integer columns into Int, Long or Boolean. It decodes
 * text columns through the adapters on queries.database.EntityVersionDataAdapter, then calls the
 * mapper given at construction with the values in column order.
 * EntityQueriesImplSelectAllentityVersionData2 has the same 25-parameter shape and builds
 * EntityVersionData, so it can serve as that mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads one entity version data row from the cursor, decodes its columns and hands them to the mapper.
 */
internal class EntityQueriesImplSelectAllentityVersionData1(
  private val mapper: (String, Int, EntityType, Boolean, Certificate?, Boolean, Int, Int, WrongPenaltyType, Int,
      Int, Long, Boolean, Int, CompletionCriteria?, PassingCutoff?, DisplayTopMissionsType, Int, UnitType, String,
      Int, Int, Int?, Boolean?, Boolean?) -> Any,
  private val queries: EntityQueriesImpl,
) : Function1<SqlCursor, Any> {
  /**
   * Each index is tied to the query's select order, so adding or reordering a selected column
   * means shifting every later index, the mapper's parameter list and the argument list below
   * together.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // A NULL in a column read with !! throws NullPointerException instead of handing null to a
    // non-null mapper parameter.
    val _entityId = cursor.getString(0)!!
    // toInt keeps only the low 32 bits, so a stored 2147483648 comes out as -2147483648.
    val _version = cursor.getLong(1)!!.toInt()
    val _type = queries.database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(2)!!)
    // Only exactly 1 reads as true; 0, 2 or -1 all read as false.
    val _allowEditSubmission = cursor.getLong(3)!! == 1L
    // A NULL column skips the adapter and yields null; only non-null text is decoded.
    val _defaultCertificate = cursor.getString(4)?.let { queries.database.EntityVersionDataAdapter.certificateAdapter.decode(it) }
    val _isWrongAttemptPenaltyEnabled = cursor.getLong(5)!! == 1L
    val _wrongAttemptPenaltyValue = cursor.getLong(6)!!.toInt()
    val _maxWrongAttemptsAllowed = cursor.getLong(7)!!.toInt()
    val _wrongAttemptPenaltyType = queries.database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.decode(cursor.getString(8)!!)
    val _smartOverdueNotificationFrequency = cursor.getLong(9)!!.toInt()
    val _recertificationNotificationFrequency = cursor.getLong(10)!!.toInt()
    // Unlike the other numeric columns, this one stays Long, which matches the mapper's Long
    // parameter at this position.
    val _recertificationNotificationPeriod = cursor.getLong(11)!!
    val _isAutoCancelling = cursor.getLong(12)!! == 1L
    val _autoCancellingDurationSeconds = cursor.getLong(13)!!.toInt()
    val _completionCriteria = cursor.getString(14)?.let { queries.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) }
    val _passingCutoff = cursor.getString(15)?.let { queries.database.EntityVersionDataAdapter.passingCutoffAdapter.decode(it) }
    val _displayTopMissions = queries.database.EntityVersionDataAdapter.displayTopMissionsAdapter.decode(cursor.getString(16)!!)
    val _recertificationNotificationCount = cursor.getLong(17)!!.toInt()
    val _certificateExpiryPeriodUnit = queries.database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.decode(cursor.getString(18)!!)
    val _playableId = cursor.getString(19)!!
    val _version_allowed_failure = cursor.getLong(20)!!.toInt()
    val _version_category_id = cursor.getLong(21)!!.toInt()
    // The last three columns may be NULL, and a null stays null rather than becoming 0 or false. A
    // non-null flag follows the same exactly-1 rule.
    val _version_minimum_required = cursor.getLong(22)?.toInt()
    val _version_show_results_to_learner = cursor.getLong(23)?.let { it == 1L }
    val _version_allow_delete = cursor.getLong(24)?.let { it == 1L }
    // Arguments go by position, and several neighbours share a type (Int, Int), so a swap compiles
    // but assigns one column's value to another field.
    return mapper(
      _entityId,
      _version,
      _type,
      _allowEditSubmission,
      _defaultCertificate,
      _isWrongAttemptPenaltyEnabled,
      _wrongAttemptPenaltyValue,
      _maxWrongAttemptsAllowed,
      _wrongAttemptPenaltyType,
      _smartOverdueNotificationFrequency,
      _recertificationNotificationFrequency,
      _recertificationNotificationPeriod,
      _isAutoCancelling,
      _autoCancellingDurationSeconds,
      _completionCriteria,
      _passingCutoff,
      _displayTopMissions,
      _recertificationNotificationCount,
      _certificateExpiryPeriodUnit,
      _playableId,
      _version_allowed_failure,
      _version_category_id,
      _version_minimum_required,
      _version_show_results_to_learner,
      _version_allow_delete
    )
  }
}
