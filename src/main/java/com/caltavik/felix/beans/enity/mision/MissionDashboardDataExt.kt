package com.caltavik.felix.beans.enity.mision

/**
 * The sessions still waiting for the reviewer, grouped by mission (entity id), each learner once: the list joins the closed
 * sessions' query, which also answers a learner's session the reviewer has not reviewed, to the pending sessions' query.
 */
fun MissionDashboardData.pendingSessions(): Map<String, List<MissionSession>> = sessions.pendingMissions().groupBy { it.entityId }
    .mapValues { (_, pending) -> pending.associateBy { it.learnerId }.values.toList() }

/** The sessions the reviewer has reviewed (online or offline), grouped by mission (entity id). */
fun MissionDashboardData.closedSessions(): Map<String, List<MissionSession>> = sessions.completeMissions().groupBy { it.entityId }
