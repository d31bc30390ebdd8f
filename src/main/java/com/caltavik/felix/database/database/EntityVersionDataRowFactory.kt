/*
 * Builds an EntityVersionData from 25 values given in column order. The typed invoke passes each
 * argument to the constructor by position. The vararg invoke runs when the object is called as a
 * FunctionN, as the cursor mapper does. It checks the argument count, casts each element and
 * forwards to the typed invoke.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.caltavik.felix.database.entity.EntityVersionData
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/** Default row mapper that builds an [EntityVersionData] from the 25 decoded columns. */
internal object EntityVersionDataRowFactory : Lambda<EntityVersionData>(25), FunctionN<EntityVersionData> {
  /**
   * Values match the constructor by position, not by name, so this order must stay the same as the
   * column indexes 0 to 24 read by the cursor mapper. Only the last three parameters accept null,
   * and the two nullable object parameters, certificate and passing_cutoff, are the ones the
   * cursor decodes conditionally.
   */
  operator fun invoke(
    entityId_: String,
    version: Int,
    type: EntityType,
    is_visible: Boolean,
    certificate: Certificate?,
    is_mandatory: Boolean,
    attempt_limit: Int,
    passing_score: Int,
    wrongAttemptPenaltyType: WrongPenaltyType,
    wrong_attempt_weight: Int,
    minimum_duration: Int,
    timestamp: Long,
    is_enabled: Boolean,
    level: Int,
    completion_criteria: CompletionCriteria?,
    passing_cutoff: PassingCutoff?,
    displayTopMissions: DisplayTopMissionsType,
    certificate_expiry_period: Int,
    certificateExpiryPeriodUnit: UnitType,
    playableId: String,
    sort_order: Int,
    orig_level: Int,
    content_count: Int?,
    isLocked: Boolean?,
    isHidden: Boolean?
  ): EntityVersionData = EntityVersionData(
    entityId_,
    version,
    type,
    is_visible,
    certificate,
    is_mandatory,
    attempt_limit,
    passing_score,
    wrongAttemptPenaltyType,
    wrong_attempt_weight,
    minimum_duration,
    timestamp,
    is_enabled,
    level,
    completion_criteria,
    passing_cutoff,
    displayTopMissions,
    certificate_expiry_period,
    certificateExpiryPeriodUnit,
    playableId,
    sort_order,
    orig_level,
    content_count,
    isLocked,
    isHidden
  )

  /**
   * Numeric slots are cast to Number and then narrowed, so a Long of 3L for version becomes 3 and
   * an Int for timestamp widens to a Long. Every other slot is cast directly, so a null in a
   * non-nullable slot or an element of another type throws.
   */
  override fun invoke(vararg args: Any?): EntityVersionData {
    // Rejecting any other count before casting means an index past the array is never read, and
    // extra arguments are never silently ignored.
    if (args.size != 25) {
      throw IllegalArgumentException("Expected 25 arguments")
    }
    // This resolves to the typed overload because every argument now has its declared static type.
    return invoke(
      args[0] as String,
      (args[1] as Number).toInt(),
      args[2] as EntityType,
      args[3] as Boolean,
      args[4] as Certificate?,
      args[5] as Boolean,
      (args[6] as Number).toInt(),
      (args[7] as Number).toInt(),
      args[8] as WrongPenaltyType,
      (args[9] as Number).toInt(),
      (args[10] as Number).toInt(),
      (args[11] as Number).toLong(),
      args[12] as Boolean,
      (args[13] as Number).toInt(),
      args[14] as CompletionCriteria?,
      args[15] as PassingCutoff?,
      args[16] as DisplayTopMissionsType,
      (args[17] as Number).toInt(),
      args[18] as UnitType,
      args[19] as String,
      (args[20] as Number).toInt(),
      (args[21] as Number).toInt(),
      args[22] as Int?,
      args[23] as Boolean?,
      args[24] as Boolean?
    )
  }
}
