/*
 * Describes one selectable row entry and flattens it to and from a Parcel. The entry has an icon,
 * a label, flags for selection, enablement and visibility, a list of related ids, and an optional
 * subtitle and hint. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because each read takes whatever the matching write put there.
 */
package com.caltavik.android.widgets.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.caltavik.android.vos.RecyclerRowItem

class Menu constructor(
        override val itemId: Int,
        val iconResource: Int = -1,
        var value: String,
        var isSelected: Boolean,
        var isEnabled : Boolean = true,
        val complimentIds: MutableList<Int> = mutableListOf(),
        val isVisible: Boolean = true,
        val subtitle: String? = null,
        val hint: String? = null,
        // How the hub screens mark an entry, and the titles a toggling entry shows; not parcelled.
        val isDestructive: Boolean = false,
        val isImportant: Boolean = false,
        val dynamicTitleSelected: String? = null,
        val dynamicTitleUnselected: String? = null
        ) : Parcelable, RecyclerRowItem<Int>{

    companion object {
        @JvmField
        val CREATOR : Creator<Menu> = object : Creator<Menu>{
            // A restored Menu takes the constructor defaults for the four fields after hint:
            // false, false, null and null.
            override fun createFromParcel(parcel: Parcel): Menu = Menu(
                    itemId = parcel.readInt(),
                    iconResource = parcel.readInt(),
                    value = parcel.readString(),
                    isSelected = parcel.readInt() != 0,
                    isEnabled = parcel.readInt()!=0,
                    complimentIds = MutableList(parcel.readInt()) { parcel.readInt() },
                    isVisible = parcel.readInt()!=0,
                    subtitle = parcel.readString(),
                    hint = parcel.readString())
            override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
        }
    }


    val id: Int get() = itemId



    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(itemId)
        writeInt(iconResource)
        writeString(value)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (isEnabled) 1 else 0)
        // The count goes first, then each id; for example, [4, 9] is written as 2, 4, 9 and read
        // back through MutableList(count) { readInt() }.
        writeInt(complimentIds.size)
        complimentIds.forEach { writeInt(it) }
        writeInt(if(isVisible) 1 else 0)
        writeString(subtitle)
        writeString(hint)
        Unit
    }

}
