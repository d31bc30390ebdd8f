/*
 * Carries an entity id with optional leaderboard and aggregate leaderboard settings as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together.
 */
package com.caltavik.android.datasource.modules.leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.beans.responses.login.AggLeaderBoardSettings

data class LeaderboardConfig(
    val entityId: String,
    val leaderBoardSettings: LeaderboardSettings?,
    val aggLeaderBoardSettings: AggLeaderBoardSettings?,
) : Parcelable {

    // Nullable parcelables are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LeaderboardSettings.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) AggLeaderBoardSettings.CREATOR.createFromParcel(parcel) else null,
    )

    /**
     * Each nullable settings object is written as 0 when absent, or as 1 followed by its own
     * fields. A missing flag or a swapped order would shift every later read in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        val settings = leaderBoardSettings
        if (settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            settings.writeToParcel(parcel, flags)
        }
        val aggSettings = aggLeaderBoardSettings
        if (aggSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aggSettings.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it as the class's static CREATOR field when it rebuilds
     * LeaderboardConfig objects and arrays.
     */
    companion object CREATOR : Parcelable.Creator<LeaderboardConfig> {
        override fun createFromParcel(parcel: Parcel): LeaderboardConfig {
            return LeaderboardConfig(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardConfig?> {
            return arrayOfNulls(size)
        }
    }
}
