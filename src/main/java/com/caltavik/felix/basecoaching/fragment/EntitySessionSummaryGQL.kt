/*
 * Immutable holders for one entity and user session summary, with an optional outcome nesting
 * score, maximum score, percentage and node reference values, each in a small type carrying a
 * __typename string.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.UserMissionAttemptState

data class EntitySessionSummaryGQL(
    val __typename: String,
    val entityId: String,
    val userId: String,
    val onMissionAttemptOutcome: OnMissionAttemptOutcome?
) {
    /**
     * Score, maxScore, percentage and both date fields may be null on their own, while node id,
     * node type and state are non-null.
     */
    data class OnMissionAttemptOutcome(
        val __typename: String,
        val sessionNo: Int,
        val certificateAvailable: Boolean?,
        val deleted: Boolean?,
        val entityVersion: Int,
        val freeze: Boolean,
        val score: Score?,
        val maxScore: MaxScore?,
        val percentage: Percentage?,
        val completedOn: Any?,
        val submittedOn: Any?,
        val refUserNodeId: RefUserNodeId,
        val refUserNodeType: RefUserNodeType,
        val misionSessionState: UserMissionAttemptState
    )

    data class Score(
        val __typename: String,
        val score: Int
    )

    data class MaxScore(
        val __typename: String,
        val maxScore: Int

    )

    /**
     * Holds a Double, unlike the Int score and maxScore, and nothing here checks it against them.
     */
    data class Percentage(
        val __typename: String,
        val percentageScore: Double
    )

    data class RefUserNodeId(
        val __typename: String,
        val nodeId: String
    )

    data class RefUserNodeType(
        val __typename: String,
        val type: String
    )
}
