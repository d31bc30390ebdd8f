/*
 * Three-valued status in which NONE is a distinct case alongside READ and UNREAD.
 */
package com.caltavik.felix.beans.notification

enum class NotificationState {
    READ, UNREAD, NONE
}
