/*
 * Parcelable data class holding a single integer type. The Parcel constructor reads back the one
 * int that writeToParcel writes, and Keep marks the class to be retained when code is shrunk.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssignmentRule(
    val type: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignmentRule> {
        override fun createFromParcel(parcel: Parcel): AssignmentRule {
            return AssignmentRule(parcel)
        }

        override fun newArray(size: Int): Array<AssignmentRule?> {
            return arrayOfNulls(size)
        }
    }
}
