/*
 * Parcelable due-date setting for a coaching mission, with all four fields nullable. Each nullable
 * non-string field is written as an int presence flag (0 absent, 1 present) followed by its value,
 * while the expiry-action string is written directly. The Parcel constructor reads the same
 * sequence in the same order, so writeToParcel and that constructor must change together. Equality
 * and hashing cover all four fields.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

import com.caltavik.felix.beans.enums.DueDateType

class CoachingMissionDueDate(val dueDateType: DueDateType?,
                             val value: Long?,
                             val dueDateExpiryAction: String?,
                             val enabled: Boolean?) : Parcelable {

    constructor(parcel: Parcel) : this(
        if ((parcel.readInt() == 0)) null else DueDateType.valueOf(parcel.readString()!!),
        if ((parcel.readInt() == 0)) null else parcel.readLong(),
        parcel.readString(),
        if ((parcel.readInt() == 0)) null else (parcel.readInt() != 0)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingMissionDueDate) return false

        if (dueDateType != other.dueDateType) return false
        if (value != other.value) return false
        if (dueDateExpiryAction != other.dueDateExpiryAction) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dueDateType?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (dueDateExpiryAction?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoachingMissionDueDate(dueDateType=$dueDateType, value=$value, dueDateExpiryAction=$dueDateExpiryAction, enabled=$enabled)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dueDateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(dueDateType.name)
        }
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }

        parcel.writeString(dueDateExpiryAction)

        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes out as 1 or 0 after its presence flag, so a stored true becomes the
            // ints 1,1 and a stored false becomes 1,0.
            parcel.writeInt(if (enabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachingMissionDueDate> {
        override fun createFromParcel(parcel: Parcel): CoachingMissionDueDate {
            return CoachingMissionDueDate(parcel)
        }

        override fun newArray(size: Int): Array<CoachingMissionDueDate?> {
            return arrayOfNulls(size)
        }
    }

}
