/*
 * Describes which notification group a notification belongs to. The parent factory sets
 * setGroupSummary to true and the child factory sets it to null, and both keep the given
 * groupName.
 */
package com.caltavik.android.vos.notification

data class GroupNotificationVo(
    val setGroupSummary: Boolean?,
    val groupName: String
) {
    companion object {
        fun getParentNotification(groupName: String): GroupNotificationVo {
            return GroupNotificationVo(true, groupName)
        }

        fun getChildNotification(groupName: String): GroupNotificationVo {
            return GroupNotificationVo(null, groupName)
        }
    }
}
