/*
 * Value type for a marker with an id, a time and three flags, compared and hashed over all five
 * fields and written to and read from a Parcel in a fixed order so it can pass between Android
 * components.
 */
package com.caltavik.android.mediaplayer.exoplayerMarkers

import android.os.Parcel
import android.os.Parcelable

class PlayerMarker(
    val id: String, val time: Long, private val skipEnabled: Boolean,
    private val completed: Boolean, private val visited: Boolean
) : Parcelable {

    fun isCompleted() = completed

    /**
     * Exposes the inverse of skipEnabled, so callers ask whether skipping is blocked rather than
     * allowed.
     */
    fun isSkipDisabled() = !skipEnabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerMarker) return false
        if (id != other.id) return false
        if (time != other.time) return false
        if (skipEnabled != other.skipEnabled) return false
        if (completed != other.completed) return false
        if (visited != other.visited) return false
        return true
    }

    /**
     * Folds the same five fields that equals compares, so equal markers always hash alike.
     */
    override fun hashCode(): Int =
        ((((id.hashCode() * 31 + time.hashCode()) * 31 + (if (skipEnabled) 1 else 0)) * 31 +
                (if (completed) 1 else 0)) * 31 + (if (visited) 1 else 0))

    override fun toString(): String =
        "PlayerMarker(id=$id, time=$time, isSkipEnabled=$skipEnabled, isCompleted=$completed, isVisited=$visited)"

    override fun describeContents() = 0
    /**
     * Booleans go out as 1 or 0, and the write order must match the read order in createFromParcel
     * field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(time)
        out.writeInt(if (skipEnabled) 1 else 0)
        out.writeInt(if (completed) 1 else 0)
        out.writeInt(if (visited) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlayerMarker> {
        override fun createFromParcel(parcel: Parcel): PlayerMarker {
            // Any nonzero int reads back as true, and the !! throws if the id string comes back
            // null.
            return PlayerMarker(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayerMarker?> {
            return arrayOfNulls(size)
        }
    }


}
