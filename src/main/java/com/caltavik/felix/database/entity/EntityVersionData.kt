package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the EntityVersionData table for one version of an entity.
 */
data class EntityVersionData(
    val entityId: String,
    val entityVersion: Int,
    val type: EntityType,
    val contentScoring: Boolean,
    val certificate: Certificate?,
    val randomize: Boolean,
    val timeLimit: Int,
    val wrongAttemptPenalty: Int,
    val wrongAttemptPenaltyType: WrongPenaltyType,
    val certificateCutoffBadgeIndex: Int,
    val certificateScore: Int,
    val certificateExpiry: Long,
    val autoRedo: Boolean,
    val scoringCriteria: Int,
    val completionCriteria: CompletionCriteria?,
    val passingCutoff: PassingCutoff?,
    val displayTopMissions: DisplayTopMissionsType,
    val certificateExpiryPeriodValue: Int,
    val certificateExpiryPeriodUnit: UnitType,
    val playableId: String,
    val playableIdType: Int,
    val maxScore: Int,
    val certificateCutOffScore: Int?,
    val certificateCutOffEnabled: Boolean?,
    val pptUploadByAdmin: Boolean?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<EntityType, String>,
        val certificateAdapter: ColumnAdapter<Certificate, String>,
        val wrongAttemptPenaltyTypeAdapter: ColumnAdapter<WrongPenaltyType, String>,
        val completionCriteriaAdapter: ColumnAdapter<CompletionCriteria, String>,
        val passingCutoffAdapter: ColumnAdapter<PassingCutoff, String>,
        val displayTopMissionsAdapter: ColumnAdapter<DisplayTopMissionsType, String>,
        val certificateExpiryPeriodUnitAdapter: ColumnAdapter<UnitType, String>
    )
}
