/*
 * Builds UserSeriesEntity objects from eight row values as a public Function8 singleton. The same
 * instance can serve as the mapper for SelectAllUserSeriesEntityCursorMapper or be called directly
 * with values.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.database.entity.UserSeriesEntity

// Default selectAllUserSeriesEntity mapper: builds a UserSeriesEntity from the row's columns.
object UserSeriesEntityCreator : Function8<
    @ParameterName(name = "content_access")
    kotlin.Boolean?,
    @ParameterName(name = "entityId")
    kotlin.String,
    @ParameterName(name = "inviteType")
    com.caltavik.felix.beans.enums.InviteType,
    @ParameterName(name = "content_access_time")
    kotlin.Long,
    @ParameterName(name = "expiry_time")
    kotlin.Long,
    @ParameterName(name = "series")
    kotlin.String,
    @ParameterName(name = "position")
    kotlin.Long,
    @ParameterName(name = "is_optional")
    kotlin.Boolean?
    , UserSeriesEntity> {
  /**
   * Forwards every argument by position to the UserSeriesEntity constructor. The three Long values
   * (contentAccessTime, expiryTime and position) share a type, so reordering either list would mix
   * them up without a compile error.
   */
  override fun invoke(
    contentAccess: Boolean?,
    entityId: String,
    inviteType: InviteType,
    contentAccessTime: Long,
    expiryTime: Long,
    series: String,
    position: Long,
    isOptional: Boolean?
  ) = UserSeriesEntity(
    contentAccess,
    entityId,
    inviteType,
    contentAccessTime,
    expiryTime,
    series,
    position,
    isOptional
  )
}
