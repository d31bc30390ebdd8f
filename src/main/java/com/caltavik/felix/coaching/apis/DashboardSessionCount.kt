/*
 * Takes the coaching dashboard session out of a dashboard count query result, or stops the effect
 * with an error.
 */
package com.caltavik.felix.coaching.apis

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.coaching.ActivityDashboardCountQuery
import arrow.core.continuations.EffectScope

internal typealias DashboardSessionCountResponse = ActivityDashboardCountQuery.CoachingDashboardSession

internal suspend fun dashboardSessionCount(
    data: ActivityDashboardCountQuery.Data?,
    errorSink: EffectScope<FelixError>
): DashboardSessionCountResponse {
    // A null data or a null session both end in errorSink.shift with internetError, so neither
    // case yields a value.
    return data?.coachingDashboardSession
        ?: return errorSink.shift(internetError())

}
