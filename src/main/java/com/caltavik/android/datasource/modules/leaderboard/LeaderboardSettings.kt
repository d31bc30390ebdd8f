/*
 * Leaderboard options filled from JSON by Gson and passed between components as a Parcelable. The
 * two booleans are stored as 1 or 0 ints, with the type string between them.
 */
package com.caltavik.android.datasource.modules.leaderboard

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class LeaderboardSettings(
    @SerializedName("isDiscussion") val isDiscussion: Boolean,
    @SerializedName("leaderboard_type") val leaderboard_type: String,
    @SerializedName("isHallofFame") val isHallofFame: Boolean
) : Parcelable {

    // Not part of equals/hashCode/toString and not parcelled
    @SerializedName("medals") val medals: List<Any> = emptyList()

    /**
     * Reads the three values in the order writeToParcel writes them. medals takes its empty-list
     * initializer here, so an unparcelled copy never carries the original medals.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * The order here must match the parcel constructor field for field: boolean, string, boolean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDiscussion) 1 else 0)
        parcel.writeString(leaderboard_type)
        parcel.writeInt(if (isHallofFame) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Creator<LeaderboardSettings> = object : Creator<LeaderboardSettings> {
            override fun createFromParcel(parcel: Parcel): LeaderboardSettings {
                return LeaderboardSettings(parcel)
            }

            override fun newArray(size: Int): Array<LeaderboardSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
