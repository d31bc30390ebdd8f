package com.caltavik.android.vos.coaching.session

import android.os.Parcelable
import com.caltavik.android.database.enums.EntityType
import kotlinx.parcelize.Parcelize

/**
 * equals and hashCode use only id, name and version, not entityType.
 */
@Parcelize
data class MinEntityVo(
    val id: String,
    val name: String?,
    val version: Int
) : Parcelable {
    // Not written to the parcel; reset to UNKNOWN when recreated.
    var entityType: EntityType = EntityType.UNKNOWN
}
