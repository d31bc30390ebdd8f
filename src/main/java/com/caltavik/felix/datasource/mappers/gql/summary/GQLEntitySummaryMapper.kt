/*
 * Turns entity summary fragments from the review list query into EntitySummary database rows, and
 * handles only the mission-activity form. toEntitySummary skips null reviews and reviews with no
 * module activity or fragment. It runs each remaining fragment through toDBO, which passes it to
 * the private builder. A fragment with no mission activity throws there and aborts the whole list.
 */
package com.caltavik.felix.datasource.mappers.gql.summary

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.database.entity.summary.EntitySummary

/* Entity Summary mapper */
private fun EntitySummaryGQL.populateMissionESumm(): EntitySummary {
    val missionActivity = this.onMissionActivity
        ?: throw IllegalStateException("Received null in mission entity summary")
    val outcome = missionActivity.missionOutcome
    // Missing fields fall back to defaults: sessionNo becomes 0, completed becomes false and the
    // state becomes UNKNOWN; completedOn goes through getLong, so an unparsable string gives null.
    return EntitySummary(
        userId = this.userId,
        entityId = this.entityId,
        entityVersion = missionActivity.entityVersion,
        sessionNo = missionActivity.sessionNo ?: 0,
        completed = outcome.completed ?: false,
        completedOn = outcome.completedOn?.getLong(),
        score = outcome.score?.score,
        maxScore = outcome.maxScore?.maxScore,
        entityState = EntityState.from(
            outcome.entityState?.rawValue ?: "UNKNOWN"
        )
    )
}

fun EntitySummaryGQL.toDBO(): EntitySummary = populateMissionESumm()

fun List<ListReviewQuery.Review?>.toEntitySummary(): List<EntitySummary> {
    return mutableListOf<EntitySummary>().apply {
        addAll(this@toEntitySummary.filterNotNull().mapNotNull {
            val entitySummaryGQL = it.moduleActivity?.entitySummaryGQL
            entitySummaryGQL?.toDBO()
        })
    }
}
