/*
 * Wraps one transcription flag as a Parcelable value whose equality depends on that flag alone.
 * The flag is parceled as a single int and read back by the nested Creator, which is exposed
 * through the static CREATOR field that Android looks up when unparceling.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

class SmartSettings(val transcriptionEnabled: Boolean) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartSettings) return false

        return transcriptionEnabled == other.transcriptionEnabled
    }

    override fun hashCode(): Int {
        return if (transcriptionEnabled) 1 else 0
    }

    override fun toString(): String {
        return "SmartSettings(transcriptionEnabled=$transcriptionEnabled)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (transcriptionEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<SmartSettings> {
        override fun createFromParcel(parcel: Parcel): SmartSettings {
            // Any nonzero int reads as true, so only 0 yields false.
            return SmartSettings(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SmartSettings?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartSettings> = Creator()
    }
}
