/*
 * Parcels an optional length and an optional unit, writing each one as a presence flag that is
 * followed by the value only when it is non-null.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.felix.beans.enums.UnitType

data class RecertificationPeriod(
    val value: Long?,
    val unitType: UnitType?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (value == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(value)
            }

            if(unitType == null) writeInt(0)
            else {
                writeInt(1)
                writeString(unitType.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RecertificationPeriod> {
        /**
         * Each flag decides whether the next read happens. For example, value 30 with no unit is
         * written as 1, 30, 0 and read back as (30, null). The unit name must match a UnitType
         * constant, or valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel) = RecertificationPeriod(
                 if (parcel.readInt() == 0) null else parcel.readLong(),
                 if (parcel.readInt() == 0) null else UnitType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<RecertificationPeriod>(size)
    }
    override fun describeContents() =  0
}
