package com.caltavik.android.database.entities.base

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import com.caltavik.android.parser.dwo.module.base.EntityData
import com.caltavik.android.parser.dwo.module.base.EntitySetting

/**
 * One version of an entity's game settings and data, a row of mt_entity_versioned_data keyed by
 * entity id and data version.
 */
@Entity(tableName = "mt_entity_versioned_data", primaryKeys = ["entityId", "dataversion"])
data class EntityVersionedData(
    @ColumnInfo(name = "entityId")
    val id: String,
    @Embedded(prefix = "setting")
    val entitySetting: EntitySetting?,
    @Embedded(prefix = "data")
    val entityData: EntityData,
    val entityVersion: Int
) {
    /** The setting and the data of the same id and version, as the sync pairs them. */
    constructor(entitySetting: EntitySetting, entityData: EntityData) :
        this(entitySetting.id, entitySetting, entityData, entitySetting.version)
}
