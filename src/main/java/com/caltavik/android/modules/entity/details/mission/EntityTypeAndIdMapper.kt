/*
 * Maps fragment data to a pair of its entity's type and its session number, usable as a function
 * value or through the named method.
 */
package com.caltavik.android.modules.entity.details.mission

import app.entity.FragmentData
import com.caltavik.android.database.enums.EntityType

internal object EntityTypeAndIdMapper : (FragmentData) -> Pair<EntityType, Int> by { fragmentData: FragmentData ->
    fragmentData.entityVo.entityType to fragmentData.sessionNo
} {
    fun mapEntityTypeAndId(fragmentData: FragmentData): Pair<EntityType, Int> {
        return fragmentData.entityVo.entityType to fragmentData.sessionNo
    }
}
