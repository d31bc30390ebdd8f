/*
 * Carries a user's e-sign status across Android Parcels, writing its three fields as an Int flag,
 * a Long and a String in one fixed order.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable

data class EntityUserESignStatus(
        val isESigned: Boolean,
        val eSignedOn: Long,
        val eSignCertificateUrl: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EntityUserESignStatus> {

        override fun createFromParcel(parcel: Parcel): EntityUserESignStatus {

            val result: EntityUserESignStatus
            with(parcel) {
                // Reads in the same order that writeToParcel writes. Any nonzero Int counts as
                // signed, and a null string in the parcel throws because of the non-null
                // assertion.
                result = EntityUserESignStatus(
                        isESigned = readInt() != 0,
                        eSignedOn = readLong(),
                        eSignCertificateUrl = readString()!!)
            }

            return result
        }

        override fun newArray(size: Int): Array<EntityUserESignStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(if (isESigned) 1 else 0)
            writeLong(eSignedOn)
            writeString(eSignCertificateUrl)
        }
    }

    override fun describeContents() = 0
}
