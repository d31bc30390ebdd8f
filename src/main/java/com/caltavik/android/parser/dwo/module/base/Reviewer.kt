/*
 * Carries a reviewer index and an optional review type, and flattens them into an Android Parcel.
 * writeToParcel and the nested Creator must agree on field order: the index, then a presence flag,
 * then the type's enum name only when the flag is 1.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caltavik.android.database.enums.ReviewType

@Keep
data class Reviewer(
        val reviewerIndex: Int,
        val reviewType: ReviewType?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(reviewerIndex)
            // A leading 0/1 flag marks whether a review type follows
            if (reviewType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(reviewType.name)
            }
        }
    }

    class Creator : Parcelable.Creator<Reviewer> {
        override fun createFromParcel(parcel: Parcel): Reviewer {
            return Reviewer(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ReviewType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Reviewer?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reviewer> = Creator()
    }
}
