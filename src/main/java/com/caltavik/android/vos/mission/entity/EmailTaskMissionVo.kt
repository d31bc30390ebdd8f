/*
 * Holds an email task's id, title, optional documents and upload criteria as a Parcelable.
 */
package com.caltavik.android.vos.mission.entity

import android.os.Parcelable
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteria
import com.caltavik.android.vos.mission.submission.AldeVanVo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailTaskMissionVo(
    val id: String,
    val title: String,
    val documentList : List<String>?,
    val documentUploadCriteria : DocumentUploadCriteria?
) : Parcelable {
    /**
     * Declared in the body and ignored on parcel, so the draft is lost across parcelling and left
     * out of equals, hashCode and copy.
     */
    @IgnoredOnParcel
    var draft : AldeVanVo? = null
}
