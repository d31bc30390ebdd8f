/*
 * Mutable serializable record of one challenge's progress, with timing and point values held as
 * plain Ints; badgesEarned defaults to null, so decoded input may leave it out.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeInfoDTO(
    var challengeNumber: Int,
    var availableFrom: Int,
    var startedOn: Int,
    var completedOn: Int,
    var pointsEarned: Int,
    var pointsEarnedOnMastery: Int,
    var totalLOs: Int,
    var badgesEarned: List<BadgesEarnedDTO>? = null
)
