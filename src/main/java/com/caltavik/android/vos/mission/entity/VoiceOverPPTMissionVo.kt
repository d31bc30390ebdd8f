/*
 * Holds a voice-over mission built on a PPT or PDF for passing between Android components. Only
 * the constructor properties, including the mutable id and pdfUrl, are written to the Parcel.
 */
package com.caltavik.android.vos.mission.entity

import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo
import com.caltavik.android.vos.mission.submission.AldeVanVo

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VoiceOverPPTMissionVo(
    var id: String,
    val title: String,
    val isAdminAddedPDF: Boolean,
    var pdfUrl: String,
    val pptMediaId: String,
    private val targetLength: String,
    val targetRangeLow: TargetRangeValue?,
    val targetRangeHigh: TargetRangeValue?,
) : Parcelable {
    /**
     * Unlike the role-play variant, drafts are a MutableList and can be added to in place. Like
     * the other body fields, the list is empty again after unparceling.
     */
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var allDrafts: MutableList<AldeVanVo> = mutableListOf()
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var isDraftPersent: Boolean = false
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var aldeVanSettingsVo: AldeVanSettingsVo? = null
    /**
     * This defaults to false here, so an unparceled copy reports no internal space until a caller
     * sets it again.
     */
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var isInternalSpaceAvailable: Boolean = false

    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    val thresholdSpaceRequired = 200

    /**
     * The recording constants are not parceled, so every instance gets the same values.
     */
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    val countDownForStartRecording = 4

    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    val minimumRecordingTime = 3
}
