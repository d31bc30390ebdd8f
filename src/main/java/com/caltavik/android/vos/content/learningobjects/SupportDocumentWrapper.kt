/*
 * Bundles an activity record id with a SupportedDocumentVo so both can travel together through an
 * Android Parcel. Writing puts the id string first and then the document's own parcel data, and
 * reading takes them back in that same order, so writeToParcel and createFromParcel must change
 * together.
 */
package com.caltavik.android.vos.content.learningobjects

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class SupportDocumentWrapper(
    val activityRecordId: String,
    val supportedDocumentVo: SupportedDocumentVo
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportDocumentWrapper) return false

        if (activityRecordId != other.activityRecordId) return false
        if (supportedDocumentVo != other.supportedDocumentVo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityRecordId.hashCode()
        result = 31 * result + supportedDocumentVo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportDocumentWrapper(activityRecordId=" + activityRecordId + ", supportedDocumentVo=" + supportedDocumentVo + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityRecordId)
        // The document is written inline with no type marker, so the reader must already know it
        // is a SupportedDocumentVo.
        return supportedDocumentVo.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SupportDocumentWrapper> {
        override fun createFromParcel(parcel: Parcel): SupportDocumentWrapper {
            // The id is read before the document, matching the write order; parcelableCreator
            // supplies the document's creator, which reads its fields from the current parcel
            // position.
            return SupportDocumentWrapper(parcel.readString()!!, parcelableCreator<SupportedDocumentVo>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SupportDocumentWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
