/*
 * Builds UserSeriesEntity objects from the eight decoded columns. Its parameter list matches the
 * cursor reader's mapper, so it can serve as that mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.database.entity.UserSeriesEntity
import kotlin.jvm.functions.Function8

/** Default mapper that builds a [UserSeriesEntity] from the selected columns. */
object UserSeriesEntityFactory : Function8<Boolean?, String, InviteType, Long, Long, String, Long, Boolean?, UserSeriesEntity> {
  /**
   * Arguments pass to the constructor by position, so reordering either parameter list silently
   * swaps same-typed values such as startTime and endTime.
   */
  override operator fun invoke(
    isActive: Boolean?,
    entityId_: String,
    inviteType: InviteType,
    startTime: Long,
    endTime: Long,
    series: String,
    sortOrder: Long,
    isPinned: Boolean?
  ) = UserSeriesEntity(isActive, entityId_, inviteType, startTime, endTime, series, sortOrder, isPinned)
}
