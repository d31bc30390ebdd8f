/*
 * Pairs an integer amount with a time or date unit and implements Parcelable by hand so the pair
 * can travel in an Android Parcel.
 */
package com.caltavik.android.database.entities.coaching.activities

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.TimeDateUnitType

data class TargetRangeValue(
    val value: Int = 0,
    val unitType: TimeDateUnitType = TimeDateUnitType.NONE
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
        // Writes the enum constant's name. On reading, valueOf throws if that name is no longer a
        // constant.
        out.writeString(unitType.name)
    }

    class Creator : Parcelable.Creator<TargetRangeValue> {
        /**
         * Reads the int first and then the unit name, the same order in which writeToParcel wrote
         * them.
         */
        override fun createFromParcel(parcel: Parcel): TargetRangeValue {
            return TargetRangeValue(
                parcel.readInt(),
                TimeDateUnitType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TargetRangeValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetRangeValue> = Creator()
    }
}
