/*
 * Holds an optional title, subtitle and body, and moves them through a Parcel as three strings
 * that are written and read in the same order.
 */
package com.caltavik.android.database.entities.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationAlert(
    private val title: String? = null,

    private val subtitle: String? = null,

    private val body: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeString accepts null, so absent parts need no presence flag; the three readString calls
     * in Creator must keep this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(subtitle)
        writeString(body)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<NotificationAlert> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationAlert> {
        override fun createFromParcel(source: Parcel): NotificationAlert = NotificationAlert(
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<NotificationAlert?> = arrayOfNulls(size)
    }
}
