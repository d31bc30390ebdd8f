/*
 * Immutable set of three integer thresholds: a cutoff percentage, a cutoff score and a session
 * count. It compares and hashes by all three and is Parcelable, writing the ints in field order
 * and reading them back in that same order through the Parcel constructor.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

class CompletionCriteria(
    val cutoffPercentage: Int,
    val cutoffScore: Int,
    val numofSessions: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletionCriteria) return false

        if (cutoffPercentage != other.cutoffPercentage) return false
        if (cutoffScore != other.cutoffScore) return false
        if (numofSessions != other.numofSessions) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the first int itself; for example, 50, 10 and 3 give (31*50+10)*31+3 =
        // 1560*31+3 = 48363.
        var result = cutoffPercentage
        result = 31 * result + cutoffScore
        result = 31 * result + numofSessions
        return result
    }

    override fun toString(): String {
        return "CompletionCriteria(cutoffPercentage=$cutoffPercentage, cutoffScore=$cutoffScore, numofSessions=$numofSessions)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cutoffPercentage)
        parcel.writeInt(cutoffScore)
        parcel.writeInt(numofSessions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompletionCriteria> {
        override fun createFromParcel(parcel: Parcel): CompletionCriteria {
            return CompletionCriteria(parcel)
        }

        override fun newArray(size: Int): Array<CompletionCriteria?> {
            return arrayOfNulls(size)
        }
    }

}
