package com.caltavik.android.vos.entity

import android.os.Parcelable
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import kotlinx.parcelize.Parcelize

/**
 * The few fields of a module that its detail screens need before the full module is loaded; it
 * travels in their arguments.
 */
@Parcelize
data class EntityVoLite(
    val id: String,
    val entityName: String,
    val entityType: EntityType,
    val status: EntityStatus
) : Parcelable
