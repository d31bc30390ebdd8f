/*
 * Carries optional details attached to a notification, such as entity info, learner and reviewer
 * ids, session and timing values, announcement text and display extras, and flattens them into a
 * Parcel. Every field is nullable with a null default, so each non-string value is preceded by an
 * int presence flag, while strings go straight through writeString. createFromParcel must consume
 * the stream in exactly the order writeToParcel produces it; a field added to only one side shifts
 * every later read.
 */
package com.caltavik.android.database.entities.notification

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.EntityType

data class NotificationData(
       private val entityName: String? = null,
       val entityType: EntityType ? = null,

       val entityVersion: Int ? = null,

       val learnerId: String ? = null,

       val reviewerId: String ? = null,

       private val reviewCycleNum: Int ? = null,

       val sessionNo: Int ? = null,

       private val startTime: Int ? = null,

       private val endTime: Int ? = null,

       val expiryTime: Long? = null,

       val scheduleActive: Boolean? = null,

       val announcementFrom: String? = null,

       val announcementBody: String? = null,

       var entityLogo: String? = null,

       var entityDesc: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(entityName)
        // entityType travels as its enum name and is rebuilt with EntityType.valueOf, so renaming
        // a constant breaks reading parcels written with the old name.
        if (entityType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(entityType.name)
        }

        if (entityVersion == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(entityVersion)
        }

        writeString(learnerId)
        writeString(reviewerId)

        if (reviewCycleNum == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(reviewCycleNum)
        }
        if (sessionNo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sessionNo)
        }

        if (startTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(startTime)
        }
        if (endTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(endTime)
        }

        if (expiryTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(expiryTime)
        }

        // scheduleActive uses two ints: null writes 0, true writes 1 then 1, and false writes 1
        // then 0. The reader turns the second int into readInt() != 0.
        if (scheduleActive == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (scheduleActive) 1 else 0))
        }

        writeString(announcementFrom)
        writeString(announcementBody)
        // entityLogo and entityDesc are vars but need no smart cast, because writeString takes a
        // nullable String.
        writeString(entityLogo)
        writeString(entityDesc)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<NotificationData> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationData> {
        /**
         * Arguments map by position to constructor parameters, so the read order is also the
         * constructor order and must match the write order. For example, reading a 0 flag for
         * reviewCycleNum yields null, and the next int read is sessionNo's flag.
         */
        override fun createFromParcel(source: Parcel): NotificationData = NotificationData(
                source.readString(),
                if (source.readInt() == 0) null else EntityType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
    }
}
