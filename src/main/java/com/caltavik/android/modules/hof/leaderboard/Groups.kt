/*
 * Models one selectable group row whose identity is its groupId, and sends it between Android
 * components as a Parcel. writeToParcel writes the seven fields in a fixed order and GroupsCreator
 * reads them back in that same order, so the two must change together. value and isSelected can
 * change after construction, while the other fields stay fixed.
 */
package com.caltavik.android.modules.hof.leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.vos.RecyclerRowItem

class Groups : Parcelable, RecyclerRowItem<Int> {
    val groupId: Int
    var value: String
    var isSelected: Boolean
    val isVisible: Boolean
    val isEnabled: Boolean
    val description: String?
    val badge: String?

    constructor(
        groupId: Int,
        value: String,
        isSelected: Boolean,
        visible: Boolean = true,
        isEnabled: Boolean = true,
        description: String? = null,
        badge: String? = null,
    ) {
        this.groupId = groupId
        this.value = value
        this.isSelected = isSelected
        isVisible = visible
        this.isEnabled = isEnabled
        this.description = description
        this.badge = badge
    }

    /**
     * Row identity for RecyclerRowItem is the group id, so two rows with the same groupId count as
     * the same item.
     */
    override val itemId: Int
        get() = groupId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupId)
        dest.writeString(value)
        // Parcel has no boolean write here, so each flag is stored as 1 or 0 and read back as "not
        // equal to 0".
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(description)
        dest.writeString(badge)
    }

    class GroupsCreator : Parcelable.Creator<Groups> {
        /**
         * Reads fields in the exact order writeToParcel wrote them. value uses !! because a
         * non-null value is always written, while description and badge may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Groups {
            return Groups(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Groups?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Groups> =
            GroupsCreator()
    }
}
