/*
 * Represents an external asset as a selectable, parcelable content object whose content type is
 * always ASSET. Its subtype serves as both the display type and the content subtype.
 */
package com.caltavik.android.vos

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

data class ExternalAssetVo (
    private val id: String,
    private val assetID: String,
    private val mediaId: String,
    private val subType: WelbeTraType
) : BaseSupportedDocumentVo, Parcelable {

    /**
     * These selection flags are body properties, so they are left out of the data-class equals and
     * copy and are not written to the parcel. A parcel round trip resets both to false.
     */
    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = false

    override val itemId: String get() {
        return id
    }

    override val displayType: WelbeTraType
        get() = subType

    override fun canSelect(): Boolean {
        return true
    }

    /**
     * contentId and itemId both return id. assetID and mediaId are only carried through the
     * parcel.
     */
    override val contentId: String get() {
        return id
    }

    override val contentSubtype: WelbeTraType? get() {
        return subType
    }

    override val contentType: ContentObject.ContentType? get() {
        return ContentObject.ContentType.ASSET
    }

    override fun isScoringEnabled(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: id, assetID, mediaId, then
     * the subtype as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(assetID)
        out.writeString(mediaId)
        out.writeString(subType.name)
    }


    companion object CREATOR : Parcelable.Creator<ExternalAssetVo> {
        /**
         * valueOf throws for an unknown enum name, and each !! throws if a null string is read
         * back.
         */
        override fun createFromParcel(parcel: Parcel): ExternalAssetVo = ExternalAssetVo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, WelbeTraType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<ExternalAssetVo?> = arrayOfNulls(size)
    }
}
