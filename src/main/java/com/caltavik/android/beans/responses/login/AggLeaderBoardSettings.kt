/*
 * Makes leaderboard settings Parcelable by hand. writeToParcel stores both booleans as ints and
 * the enum by its name. CREATOR reads them back in that same order, so the two sides must change
 * together.
 */
package com.caltavik.android.beans.responses.login

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.OptedState

data class AggLeaderBoardSettings(val enabled: Boolean,
                                  var signUpOptIn: OptedState,
                                  val allowUserToOpt: Boolean) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        // The enum is written as its name so that createFromParcel can rebuild it with valueOf.
        out.writeString(signUpOptIn.name)
        out.writeInt(if (allowUserToOpt) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AggLeaderBoardSettings> {
        override fun createFromParcel(parcel: Parcel): AggLeaderBoardSettings {
            // Any nonzero int reads back as true, matching the 1 or 0 that writeToParcel writes.
            return AggLeaderBoardSettings(parcel.readInt() != 0,
                    OptedState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AggLeaderBoardSettings?> {
            return arrayOfNulls(size)
        }
    }
}
