package com.caltavik.android.vos.notification

import com.caltavik.android.vos.RecyclerRowItem

/** A row of the notification list: a notification or the header of a group of them. */
interface NotificationRowItem : RecyclerRowItem<String>
