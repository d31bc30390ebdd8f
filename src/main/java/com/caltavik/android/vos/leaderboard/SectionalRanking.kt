/*
 * Holds one ranking row for a section and can serve both as a list item keyed by uniqueKey and as
 * a Parcelable. writeToParcel and CREATOR must handle the eight fields in the same order.
 */
package com.caltavik.android.vos.leaderboard

import android.os.Parcel
import android.os.Parcelable

import com.caltavik.android.vos.RecyclerRowItem

data class SectionalRanking(val uniqueKey: String,
                            val type: String,
                            val rank: Int,
                            val value: String,
                            val displayName: String,
                            val percentile: Int,
                            val sectionName: String = "",
                            val cutOffName: String = "") : RecyclerRowItem<String>, Parcelable {

    /**
     * List identity comes only from uniqueKey, so two rankings with equal keys count as the same
     * row.
     */
    override val itemId: String
        get() = uniqueKey

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(uniqueKey)
            writeString(type)
            writeInt(rank)
            writeString(value)
            writeString(displayName)
            writeInt(percentile)
            writeString(sectionName)
            writeString(cutOffName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionalRanking> = object : Parcelable.Creator<SectionalRanking> {
            // Each readString result is asserted with !!, so a null string in the parcel throws
            // instead of building a ranking.
            override fun createFromParcel(source: Parcel): SectionalRanking = SectionalRanking(source.readString()!!,
                    source.readString()!!, source.readInt(), source.readString()!!, source.readString()!!,
                    source.readInt(), source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<SectionalRanking?> = arrayOfNulls(size)
        }
    }
}
