/*
 * Holds an entity's id, version, type and series id; @Parcelize generates its Parcelable code.
 */
package com.caltavik.android.modules.vos

import android.os.Parcelable
import com.caltavik.android.database.enums.EntityType
import kotlinx.parcelize.Parcelize

@Parcelize
data class WelbeTraFetcherDetails(
    val entityId: String,
    val entityVersion: Int,
    val entityType: EntityType,
    val seriesId: String
) : Parcelable
