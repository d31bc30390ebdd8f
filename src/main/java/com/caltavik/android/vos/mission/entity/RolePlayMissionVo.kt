/*
 * Holds a role-play mission for passing between Android components. @Parcelize writes only the
 * constructor properties to the Parcel, while the body fields hold local draft, settings and
 * storage state that is not written.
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
data class RolePlayMissionVo(
    var id: String,
    val title: String,
    private val passingCutOff: Int,
    val pptMediaId: String,
    private val targetLength: String,
    val targetRangeLow: TargetRangeValue?,
    val targetRangeHigh: TargetRangeValue?,
    val pptUploadedByAdmin: Boolean
) : Parcelable {
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var allDrafts: List<AldeVanVo> = mutableListOf()
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var isDraftPersent: Boolean = false
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var aldeVanSettingsVo: AldeVanSettingsVo? = null
    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    var isInternalSpaceAvailable: Boolean = true

    @IgnoredOnParcel
    @Expose(serialize = false, deserialize = false)
    val thresholdSpaceRequired = 50
}
