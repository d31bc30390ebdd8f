/*
 * Holds one notification record that can be passed between Android components through a Parcel.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in exactly that order, so the two sequences must be changed together. Enums travel as their
 * name strings and are rebuilt with valueOf. Each nullable non-string field is preceded by an int
 * presence flag.
 */
package com.caltavik.android.database.entities.notification

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType

data class Notification(
    val id: String,

    val alert: String,

    val type: NotificationType,

    val subType: NotificationSubType,

    val entityId: String?,

    val seriesId: String?,

    val createdAt: Long?,

    val notificationState: NotificationState?,

    val customData: String,

    val isDirty: Boolean,

    var sessionNo: Int?,

    var activityRecordId: String?,

    var draftOrder: Int?,

    var entityName: String?
) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Notification> = Creator()
    }

    class Creator : Parcelable.Creator<Notification> {
        /**
         * Reads in the same order writeToParcel writes: a flag of 0 yields null and skips the
         * value, otherwise the next value is read. draftOrder tests != 0 instead of == 0, which
         * picks the same branch.
         */
        override fun createFromParcel(source: Parcel): Notification = Notification(
                source.readString(),
                source.readString(),
                NotificationType.valueOf(source.readString()),
                NotificationSubType.valueOf(source.readString()),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else NotificationState.valueOf(source.readString()),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString()
        )

        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(alert)
        writeString(type.name)
        writeString(subType.name)
        writeString(entityId)
        writeString(seriesId)
        // A presence flag comes before the value: createdAt = 1500 writes 1 then 1500, while null
        // writes only 0, which the reader's flag check relies on.
        if (createdAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createdAt)
        }

        if (notificationState == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(notificationState.name)
        }

        writeString(customData)
        // isDirty is encoded as 1 or 0 and decoded with readInt() != 0.
        writeInt((if (isDirty) 1 else 0))

        if (sessionNo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // sessionNo is a var, so Kotlin cannot smart-cast it after the null check and needs !!
            // here; the same holds for draftOrder below.
            writeInt(sessionNo!!)
        }

        writeString(activityRecordId)

        if (draftOrder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(draftOrder!!)
        }

        writeString(entityName)
    }

}
