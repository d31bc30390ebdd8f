/*
 * Holds the settings of one entity as parsed from JSON by Gson. The SerializedName annotations map
 * the JSON keys onto the Kotlin properties, and passingCutOff also accepts a passingScore key. The
 * constructor properties carry the parsed values, while refMedia and thumb are body properties
 * that start as null. Equality, hashing and the string form are written by hand and cover the
 * constructor properties only, so two settings that differ only in refMedia or thumb compare equal
 * and share a hash.
 */
package com.caltavik.android.parser.dwo.module.base

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.parser.dwo.module.Certificate
import app.annotations.FieldMarker
import data.model.BadgeObj
import com.google.gson.annotations.SerializedName

class EntitySetting(
    @SerializedName("gameId")
    val id: String,
    val version: Int,
    @SerializedName("mtentityType")
    val entityType: Int,
    val contentScoring: Boolean,
    @SerializedName("competetiveness")
    val competetiveness: Int,
    @FieldMarker
    var certificate: Certificate?,
    val socialLevel: Int,
    val randomize: Boolean,
    val timeLimit: Int,
    var badges: List<BadgeObj>?,
    @SerializedName("wrongAttempPanelty")
    val wrongAttemptPenalty: Int,
    @SerializedName("wrongAttempPenaltyType")
    val wrongAttemptPenaltyType: String?,
    val certificateCutoffBadgeIndex: Int,
    val certificateScore: Int,
    val certificateExpiry: Int,
    val displayTopMissions: String?,
    val pptUploadByAdmin: Boolean,
    val autoRedo: Boolean,
    val scoringCriteria: Int?,
    val completionCriteria: CompletionCriteria?,
    @SerializedName(value = "passingCutOff", alternate = ["passingScore"])
    val passingCutOff: PassingCutoff?,
    @FieldMarker
    var refMediaIds: List<String>?,
    val reviewerSettings: ReviewerSettings?
) {

    /**
     * The setter is private, so code outside this class cannot assign refMedia; its value comes
     * from the refMediaObjects key when Gson fills the field reflectively.
     */
    @SerializedName("refMediaObjects")
    var refMedia: List<MediaObj>? = null
        private set

    /**
     * Unlike refMedia, this list can be reassigned and changed from outside, and like refMedia it
     * is left out of equals, hashCode and toString.
     */
    @SerializedName("thumbObj")
    var thumb: MutableList<Media>? = null

    /**
     * Compares the fields in declaration order and returns false at the first difference. Nullable
     * fields use Kotlin's null-safe !=, so two nulls match, and lists match when they have the
     * same size and equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntitySetting) return false

        if (id != other.id) return false
        if (version != other.version) return false
        if (entityType != other.entityType) return false
        if (contentScoring != other.contentScoring) return false
        if (competetiveness != other.competetiveness) return false
        if (certificate != other.certificate) return false
        if (socialLevel != other.socialLevel) return false
        if (randomize != other.randomize) return false
        if (timeLimit != other.timeLimit) return false
        if (badges != other.badges) return false
        if (wrongAttemptPenalty != other.wrongAttemptPenalty) return false
        if (wrongAttemptPenaltyType != other.wrongAttemptPenaltyType) return false
        if (certificateCutoffBadgeIndex != other.certificateCutoffBadgeIndex) return false
        if (certificateScore != other.certificateScore) return false
        if (certificateExpiry != other.certificateExpiry) return false
        if (displayTopMissions != other.displayTopMissions) return false
        if (pptUploadByAdmin != other.pptUploadByAdmin) return false
        if (autoRedo != other.autoRedo) return false
        if (scoringCriteria != other.scoringCriteria) return false
        if (completionCriteria != other.completionCriteria) return false
        if (passingCutOff != other.passingCutOff) return false
        if (refMediaIds != other.refMediaIds) return false
        if (reviewerSettings != other.reviewerSettings) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with the multiply-by-31 scheme, so equal objects
     * hash equally. Ints are added as they are, Booleans as 1 or 0 and nulls as 0. For example, an
     * id hash of h and version 2 give 31*h+2 before entityType is mixed in, and Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version
        result = 31 * result + entityType
        result = 31 * result + (if (contentScoring) 1 else 0)
        result = 31 * result + competetiveness
        result = 31 * result + (certificate?.hashCode() ?: 0)
        result = 31 * result + socialLevel
        result = 31 * result + (if (randomize) 1 else 0)
        result = 31 * result + timeLimit
        result = 31 * result + (badges?.hashCode() ?: 0)
        result = 31 * result + wrongAttemptPenalty
        result = 31 * result + (wrongAttemptPenaltyType?.hashCode() ?: 0)
        result = 31 * result + certificateCutoffBadgeIndex
        result = 31 * result + certificateScore
        result = 31 * result + certificateExpiry
        result = 31 * result + (displayTopMissions?.hashCode() ?: 0)
        result = 31 * result + (if (pptUploadByAdmin) 1 else 0)
        result = 31 * result + (if (autoRedo) 1 else 0)
        result = 31 * result + (scoringCriteria?.hashCode() ?: 0)
        result = 31 * result + (completionCriteria?.hashCode() ?: 0)
        result = 31 * result + (passingCutOff?.hashCode() ?: 0)
        result = 31 * result + (refMediaIds?.hashCode() ?: 0)
        result = 31 * result + (reviewerSettings?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the constructor properties only, and nested objects appear through their own
     * toString.
     */
    override fun toString(): String {
        return "EntitySetting(id=$id, version=$version, entityType=$entityType, contentScoring=$contentScoring, competetiveness=$competetiveness, certificate=$certificate, socialLevel=$socialLevel, randomize=$randomize, timeLimit=$timeLimit, badges=$badges, wrongAttemptPenalty=$wrongAttemptPenalty, wrongAttemptPenaltyType=$wrongAttemptPenaltyType, certificateCutoffBadgeIndex=$certificateCutoffBadgeIndex, certificateScore=$certificateScore, certificateExpiry=$certificateExpiry, displayTopMissions=$displayTopMissions, pptUploadByAdmin=$pptUploadByAdmin, autoRedo=$autoRedo, scoringCriteria=$scoringCriteria, completionCriteria=$completionCriteria, passingCutOff=$passingCutOff, refMediaIds=$refMediaIds, reviewerSettings=$reviewerSettings)"
    }

}
