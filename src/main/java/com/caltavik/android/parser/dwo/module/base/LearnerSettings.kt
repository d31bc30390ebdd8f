/*
 * Packs two reattempt flags into a Parcel as two Ints, 1 for true and 0 for false.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

data class LearnerSettings(
        val canReattemptIfFailed: Boolean,
        val canSelfReattempt: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LearnerSettings> {
        /**
         * Reads the flags back in the order writeToParcel wrote them, canReattemptIfFailed first,
         * so swapping either side would swap the two values. Any nonzero Int reads as true.
         */
        override fun createFromParcel(parcel: Parcel) = LearnerSettings(
                canReattemptIfFailed = parcel.readInt() != 0,
                canSelfReattempt = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LearnerSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (canReattemptIfFailed) 1 else 0)
            writeInt(if (canSelfReattempt) 1 else 0)
        }
    }

    override fun describeContents() = 0
}
