/*
 * Builds an EntityVersionData from the 25 decoded column values of an entity version data row. A
 * single stateless object implements Function25 with the same parameter types, in the same order,
 * as the mapper taken by EntityQueriesImplSelectAllentityVersionData1. A row reader can therefore
 * hand its values straight here, and invoke forwards every argument unchanged to the
 * EntityVersionData constructor.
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

/**
 * The last type argument, EntityVersionData, is the return type. The 25 before it are the
 * parameters, and their order must stay in step with the row reader's column order.
 */
internal object EntityQueriesImplSelectAllentityVersionData2 : Function25<String, Int, EntityType, Boolean,
    Certificate?, Boolean, Int, Int, WrongPenaltyType, Int, Int, Long, Boolean, Int,
    CompletionCriteria?, PassingCutoff?, DisplayTopMissionsType,
    Int, UnitType, String,
    Int, Int, Int?,
    Boolean?, Boolean?, EntityVersionData> {
  /**
   * Nullable values such as defaultCertificate or version_allow_delete pass through as null, with
   * no defaults filled in. Arguments are positional, so the parameter order here must match the
   * constructor's.
   */
  override fun invoke(
    entityId: String,
    version: Int,
    type: EntityType,
    allowEditSubmission: Boolean,
    defaultCertificate: Certificate?,
    isWrongAttemptPenaltyEnabled: Boolean,
    wrongAttemptPenaltyValue: Int,
    maxWrongAttemptsAllowed: Int,
    wrongAttemptPenaltyType: WrongPenaltyType,
    smartOverdueNotificationFrequency: Int,
    recertificationNotificationFrequency: Int,
    recertificationNotificationPeriod: Long,
    isAutoCancelling: Boolean,
    autoCancellingDurationSeconds: Int,
    completionCriteria: CompletionCriteria?,
    passingCutoff: PassingCutoff?,
    displayTopMissions: DisplayTopMissionsType,
    recertificationNotificationCount: Int,
    certificateExpiryPeriodUnit: UnitType,
    playableId: String,
    version_allowed_failure: Int,
    version_category_id: Int,
    version_minimum_required: Int?,
    version_show_results_to_learner: Boolean?,
    version_allow_delete: Boolean?,
  ): EntityVersionData = EntityVersionData(
      entityId,
      version,
      type,
      allowEditSubmission,
      defaultCertificate,
      isWrongAttemptPenaltyEnabled,
      wrongAttemptPenaltyValue,
      maxWrongAttemptsAllowed,
      wrongAttemptPenaltyType,
      smartOverdueNotificationFrequency,
      recertificationNotificationFrequency,
      recertificationNotificationPeriod,
      isAutoCancelling,
      autoCancellingDurationSeconds,
      completionCriteria,
      passingCutoff,
      displayTopMissions,
      recertificationNotificationCount,
      certificateExpiryPeriodUnit,
      playableId,
      version_allowed_failure,
      version_category_id,
      version_minimum_required,
      version_show_results_to_learner,
      version_allow_delete
      )
}
