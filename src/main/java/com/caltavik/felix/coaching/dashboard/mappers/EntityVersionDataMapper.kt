/*
 * Converts a CoachingEntityMeta into an EntityVersionData database row. Only the id, version,
 * type, completion criteria, certificate expiry and playable object id come from the meta; every
 * other positional field gets a fixed default such as false, 0, DEFAULT_NULL or a NONE enum. The
 * public toVersionDBO hands straight off to the private populateCoachingEV.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.caltavik.felix.coaching.fragment.CoachingEntityMeta
import com.caltavik.felix.database.entity.EntityVersionData

fun CoachingEntityMeta.toVersionDBO(): EntityVersionData {

    return this.populateCoachingEV()

}


private fun CoachingEntityMeta.populateCoachingEV(): EntityVersionData {
    // A CompletionCriteria is always built here. When the meta has no criteria, its three values
    // are null, but the object itself is not.
    val completionCriteria = CompletionCriteria(completionCriteria?.cutoffPercentage,completionCriteria?.cutoffScore,completionCriteria?.numofSessions)
    val uniTypeId = coachingCertificateExpiry?.expiry?.unitType?.rawValue
    return EntityVersionData(
        id,
        currentEntityVersion ?: 0,
        EntityType.from(type),
        false,
        DEFAULT_NULL,
        false,
        0,
        0,
        WrongPenaltyType.NONE,
        0,
        0,
        0L,
        false,
        0,
        completionCriteria,
        DEFAULT_NULL,
        DisplayTopMissionsType.NONE,
        coachingCertificateExpiry?.expiry?.value ?: 0,
        // A missing unit type is looked up as the string "null"
        UnitType.from(uniTypeId.toString()),
        playableObjectId,
        0,
        0,
        DEFAULT_NULL,
        DEFAULT_NULL,
        DEFAULT_NULL
    )
}
