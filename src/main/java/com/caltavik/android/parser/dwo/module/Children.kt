/*
 * Pairs a required id with an optional list of ids it depends on, and compares and hashes by both.
 * It travels through Android Parcels: writeToParcel writes the id and then the list, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.caltavik.android.parser.dwo.module

import android.os.Parcel
import android.os.Parcelable

class Children(val id: String, val dependsOn: List<String>?) : Parcelable {
    /**
     * Throws a NullPointerException if the parcel holds a null string where the id is expected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Children) return false

        if (id != other.id) return false
        if (dependsOn != other.dependsOn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (dependsOn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Children(id=$id, dependsOn=$dependsOn)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(dependsOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Children> {
        override fun createFromParcel(parcel: Parcel): Children {
            return Children(parcel)
        }

        override fun newArray(size: Int): Array<Children?> {
            return arrayOfNulls(size)
        }
    }
}
