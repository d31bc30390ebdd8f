package com.caltavik.felix.beans.enity.mision

/** The sessions still waiting for the reviewer, grouped by mission (entity id). */
fun MissionDashboardData.pendingSessions(): Map<String, List<MissionSession>> = sessions.pendingMissions().groupBy { it.entityId }

/** The sessions the reviewer has reviewed (online or offline), grouped by mission (entity id). */
fun MissionDashboardData.closedSessions(): Map<String, List<MissionSession>> = sessions.completeMissions().groupBy { it.entityId }
