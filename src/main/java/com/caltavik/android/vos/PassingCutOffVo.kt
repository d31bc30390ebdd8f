/*
 * A passing cut-off that is passed between Android components through a Parcel, written and read
 * by hand.
 */
package com.caltavik.android.vos

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.PassingCutOffUnitType

data class PassingCutOffVo(
    val score: Int,
    private val enabled: Boolean,
    val unitType: PassingCutOffUnitType
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Write order must match createFromParcel: score, then enabled as 1 or 0, then the unit type
     * by enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(score)
            writeInt(if (enabled) 1 else 0)
            writeString(unitType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<PassingCutOffVo> {
        override fun createFromParcel(parcel: Parcel): PassingCutOffVo = with(parcel) {
            // valueOf throws if the stored name is not a PassingCutOffUnitType constant.
            PassingCutOffVo(readInt(), readInt() != 0, PassingCutOffUnitType.valueOf(readString()!!))
        }

        override fun newArray(size: Int): Array<PassingCutOffVo?> = arrayOfNulls(size)
    }
}
