/*
 * Flattens a Campaign into a Parcel in a fixed order. The two strings are written directly, and
 * each nullable number sits behind an int presence flag. CREATOR reads back the same sequence, so
 * any new field must be written and read at matching positions.
 */
package com.caltavik.android.beans.responses.login

import android.os.Parcel
import android.os.Parcelable

data class Campaign(val id: String?, val startDate: Long?, val endDate: Long?,
                    val impressions: Int?, val img: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A flag of 1 comes before a written value, and a lone 0 stands for null; for example, a
        // null startDate writes only 0 and no long.
        if (startDate == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(startDate)
        }
        if (endDate == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(endDate)
        }
        if (impressions == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(impressions)
        }
        out.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            // The argument order follows the write order, and each flag is read before its value,
            // so the parcel cursor stays aligned.
            return Campaign(parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }
}
