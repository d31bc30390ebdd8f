/*
 * Turns the entity version data fragment from the review query into EntityVersionData database
 * rows, and handles missions only. The list entry point pulls the fragment out of each review,
 * converts it, and skips reviews or modules that are missing. Only a few values come from the
 * fragment: version, type, randomization, passing cutoff, top-mission display criteria,
 * certificate expiry and playable object. Every other field is filled with zero, false, NONE or
 * DEFAULT_NULL.
 */
package com.caltavik.felix.datasource.mappers.gql.entity

import com.caltavik.felix.DEFAULT_NULL
import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.caltavik.felix.database.entity.EntityVersionData

fun EntityVersionDataGQL.toDBO(): EntityVersionData = populateMissionEV(this)

private fun populateMissionEV(mission: EntityVersionDataGQL): EntityVersionData =
    with(mission) {
        // A fragment with no mission data throws IllegalStateException. That exception ends the
        // whole list conversion, not just this one entry.
        val onMission = this.onMission
            ?: throw IllegalStateException("Received null in mission entity version data")
        val passingCutOff = onMission.passingCutOff.passingCutOffForMission()
        val topSubmissionDisplayCriteria = DisplayTopMissionsType.from(
            onMission.displayTopMissions.displayCriteria.rawValue
        )
        // If the expiry unit is missing at any level of the chain, the lookup uses "NONE". The
        // expiry value below falls back to 0 in the same way.
        val certificateExpiryUnit = UnitType.from(
            onMission.certificateExpiryPeriodUnit?.expiry?.unitType?.rawValue
                ?: "NONE"
        )
        // The arguments are positional, so their order must match the EntityVersionData
        // constructor exactly. Adding or moving a field there shifts every later value.
        EntityVersionData(
            this.moduleId,
            this.version,
            EntityType.from(this.type.rawValue),
            false,
            DEFAULT_NULL,
            this.randomizationEnabled ?: false,
            0,
            0,
            WrongPenaltyType.NONE,
            0,
            0,
            0L,
            false,
            0,
            DEFAULT_NULL,
            passingCutOff,
            topSubmissionDisplayCriteria,
            onMission.certificateExpiryPeriodValue?.expiry?.value ?: 0,
            certificateExpiryUnit,
            this.playableObjectId,
            0,
            0,
            DEFAULT_NULL,
            DEFAULT_NULL,
            DEFAULT_NULL
        )
    }

fun List<ListReviewQuery.Review?>.toEntityVersionDataDBO(): List<EntityVersionData> {
    val list = ArrayList<EntityVersionData>()
    // mapNotNull drops null reviews and reviews whose module or fragment is null, and keeps the
    // rest in their original order.
    list.addAll(this.mapNotNull {
        it?.module?.entityVersionDataGQL?.let { item ->
            item.toDBO()
        }
    })

    return list
}


/**
 * Copies the mission's cutoff score and enabled flag unchanged.
 */
private fun EntityVersionDataGQL.PassingCutOff.passingCutOffForMission() =
    PassingCutoff(
        score = this.score,
        enabled = this.enabled
    )
