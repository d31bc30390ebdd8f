/*
 * Copies a UserSeriesEntityDTO field by field into a UserSeriesEntity, using named arguments so
 * each value lands in its matching property.
 */
package com.caltavik.felix.content.mappers

import com.caltavik.felix.content.beans.dtos.entity.UserSeriesEntityDTO
import com.caltavik.felix.database.entity.UserSeriesEntity

fun UserSeriesEntityDTO.toDBO(): UserSeriesEntity = UserSeriesEntity(
        locked = locked,
        entityId = entityId,
        inviteType = inviteType,
        dueOn = dueOn,
        invitedOn = invitedOn,
        series = series,
        displayOrder = displayOrder,
        exist = exist
)
