/*
 * Holds one mission submission's details, turns them into a SubmissionParent record, and converts
 * them to and from Gson JSON.
 */
package com.caltavik.android.modules.mission.submission

import androidx.annotation.Keep
import com.google.gson.Gson
import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.coaching.networkobjects.VoiceOverData

/**
 * Stops shrinking from stripping or renaming the fields that Gson matches to JSON keys by
 * reflection.
 */
@Keep
data class CydaLiaData(
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val missionTitle: String,
    val mediaPaths: List<String>,
    val userId: String,
    val hasMediaToBeUploaded: Boolean,
    val entityType: EntityType,
    val voiceOverData: MutableList<VoiceOverData> = arrayListOf(),
    val draftId: String,
    val seriesId: String,
    val submissionType: SubmissionType,
) {

    /**
     * Carries only the identity fields: entity ID and version, session number, draft ID and type.
     */
    fun createSubmissionParent() = SubmissionParent(
        entityId = entityId,
        entityVersion = entityVersion,
        sessionNumber = sessionNo,
        draftId = draftId,
        submissionType = submissionType
    )

    /**
     * Reads nothing from the receiver, so any instance can parse a string; each call builds a new
     * default Gson.
     */
    fun fromString(serializedString: String): CydaLiaData {
        return Gson().fromJson(serializedString, CydaLiaData::class.java)
    }

    /**
     * Serializes with the caller's Gson, so that instance's settings shape the output.
     */
    fun serialize(gson: Gson): String = gson.toJson(this)
}
