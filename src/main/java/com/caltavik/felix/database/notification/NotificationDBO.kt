/*
 * Holds one stored notification row with its type, subtype, state, optional creation time,
 * free-form customData string and nullable dirty flag. Adapter supplies the String conversions for
 * the three enum columns.
 */
package com.caltavik.felix.database.notification

import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType
import com.squareup.sqldelight.ColumnAdapter

public data class NotificationDBO(
  public val id: String,
  public val alert: String,
  public val type: NotificationType,
  public val subType: NotificationSubType,
  public val createdAt: Long?,
  public val notificationState: NotificationState,
  public val customData: String?,
  public val isDirty: Boolean?,
) {
  /**
   * trimMargin strips each line up to and including its leading '|', which leaves one field per
   * line.
   */
  public override fun toString(): String = """
  |NotificationDBO [
  |  id: $id
  |  alert: $alert
  |  type: $type
  |  subType: $subType
  |  createdAt: $createdAt
  |  notificationState: $notificationState
  |  customData: $customData
  |  isDirty: $isDirty
  |]
  """.trimMargin()
  public class Adapter(
    public val typeAdapter: ColumnAdapter<NotificationType, String>,
    public val subTypeAdapter: ColumnAdapter<NotificationSubType, String>,
    public val notificationStateAdapter: ColumnAdapter<NotificationState, String>,
  )
}
