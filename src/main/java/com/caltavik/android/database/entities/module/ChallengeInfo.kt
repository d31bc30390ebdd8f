/*
 * Maps a challenge's progress JSON onto private fields through Gson annotations. No getters are
 * declared, so the values are read only by equals, hashCode and toString. The numeric fields stay
 * 0 and badgesEarned stays null when their keys are absent.
 */
package com.caltavik.android.database.entities.module

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChallengeInfo {
    @Expose
    @SerializedName("challengeNumber")
    private var challengeNumber = 0

    @Expose
    @SerializedName("availableFrom")
    private var availableFrom = 0

    @Expose
    @SerializedName("startedOn")
    private var startedOn = 0

    @Expose
    @SerializedName("completedOn")
    private var completedOn = 0

    @Expose
    @SerializedName("pointsEarned")
    private var pointsEarned = 0

    @Expose
    @SerializedName("pointsEarnedOnMastery")
    private var pointsEarnedOnMastery = 0

    @Expose
    @SerializedName("totalLOs")
    private var totalLOs = 0

    /**
     * The element type is Any, so Gson turns each JSON object into a map and each number into a
     * Double.
     */
    @Expose
    @SerializedName("badgesEarned")
    private var badgesEarned: List<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeInfo) return false

        if (challengeNumber != other.challengeNumber) return false
        if (availableFrom != other.availableFrom) return false
        if (startedOn != other.startedOn) return false
        if (completedOn != other.completedOn) return false
        if (pointsEarned != other.pointsEarned) return false
        if (pointsEarnedOnMastery != other.pointsEarnedOnMastery) return false
        if (totalLOs != other.totalLOs) return false
        // List equality compares elements in order, so the same badges in a different order make
        // two infos unequal.
        if (badgesEarned != other.badgesEarned) return false

        return true
    }

    /**
     * Combines the same eight fields as equals with a multiplier of 31, with a null list counting
     * as 0.
     */
    override fun hashCode(): Int {
        var result = challengeNumber
        result = 31 * result + availableFrom
        result = 31 * result + startedOn
        result = 31 * result + completedOn
        result = 31 * result + pointsEarned
        result = 31 * result + pointsEarnedOnMastery
        result = 31 * result + totalLOs
        result = 31 * result + (badgesEarned?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChallengeInfo(challengeNumber=$challengeNumber, availableFrom=$availableFrom, startedOn=$startedOn, completedOn=$completedOn, pointsEarned=$pointsEarned, pointsEarnedOnMastery=$pointsEarnedOnMastery, totalLOs=$totalLOs, badgesEarned=$badgesEarned)"
    }


}
