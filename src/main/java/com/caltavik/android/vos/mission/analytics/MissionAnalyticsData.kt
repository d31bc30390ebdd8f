/*
 * Carries one attempt's analytics fields as a Parcelable, built either directly or from an
 * EntityVo plus an optional score and session number.
 */
package com.caltavik.android.vos.mission.analytics

import android.os.Parcelable
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.entity.EntityVo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MissionAnalyticsData(
    val score: Int?,
    val entityType: EntityType,
    val sessionState: SessionState,
    val entityId: String,
    val entityName: String,
    val seriesId: String,
    val sessionNo: Int?
) : Parcelable {

    /** The module's data for the attempt a learner has made so far ([numRetries]). */
    constructor(entityVo: EntityVo, numRetries: Int) : this(entityVo, sessionNo = numRetries)

    /**
     * Copies the entity's fields and uses NOT_STARTED when its session state is null; sessionNo
     * defaults to the entity's missionSessionNo unless given, as the numRetries constructor does.
     */
    constructor(
        entityVo: EntityVo,
        score: Int? = null,
        sessionNo: Int? = entityVo.missionSessionNo
    ) : this(
        score,
        entityVo.entityType,
        entityVo.sessionState ?: SessionState.NOT_STARTED,
        entityVo.id,
        entityVo.title,
        entityVo.seriesId,
        sessionNo
    )
}
