/*
 * Makes a nullable campaign list Parcelable. A leading int is 0 for null and 1 for present, and a
 * present list is followed by its count and then each Campaign in turn. createFromParcel reads
 * them back in that order.
 */
package com.caltavik.android.beans.responses.login

import android.os.Parcel
import android.os.Parcelable

data class Banner(val campaigns: List<Campaign>?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0 marker lets the reader rebuild null, not an empty list; an empty list writes 1 and
        // then a size of 0.
        if (campaigns == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(campaigns.size)
            for (obj in campaigns) {
                obj.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            val out: List<Campaign>?
            if (parcel.readInt() == 0) {
                out = null
            } else {
                val len = parcel.readInt()
                out = mutableListOf()
                for (i in 0 until len) {
                    // Each Campaign consumes exactly the fields its own writeToParcel wrote, so
                    // the next element starts where it should.
                    out.add(Campaign.createFromParcel(parcel))
                }
            }
            return Banner(out)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
