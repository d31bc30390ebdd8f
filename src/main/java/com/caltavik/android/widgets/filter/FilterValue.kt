/*
 * A filter option that acts as a selectable, expandable row item and can be written to a Parcel. A
 * secondary constructor maps the coaching filters' parameters onto the primary fields.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, and each list is
 * written as a count followed by its elements. Selection and expansion state are body properties,
 * so equals, hashCode, copy and the parcel all leave them out.
 */
package com.caltavik.android.widgets.filter

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

data class FilterValue(
    val id: Int = 0,
    val name: String,
    var value: String = "",
    var description : String = "",
    var isEditable : Boolean = true,
    val isOpenNext: Boolean = false,
    val isDate: Boolean = false,
    val hasExpandableParent: Boolean = false,
    val parentId: String = "",
    val isSwitch: Boolean = false,
    val isShowIcon: Boolean = false,
    val linkedFiltersIds : List<Int> = emptyList(),
    val childFiltersIds : List<Int> = emptyList()
) : Parcelable, Expandable<String>, SelectableRecyclerRowItem<String>{

    /**
     * The coaching filters' form: [value] is its id, [title] its name, [data] its value; it is disabled while any
     * of [disabledWhenFilterIdsSelected] is selected, and while selected it disables [disableFilterOption]; [date]
     * describes a custom date range, whose times [shouldMaintainTimeForMillis] keeps.
     */
    constructor(
        title: String,
        value: Int,
        data: String = "",
        isSelected: Boolean = false,
        disabledWhenFilterIdsSelected: List<Int> = emptyList(),
        disableFilterOption: List<Int> = emptyList(),
        date: String = "",
        shouldMaintainTimeForMillis: Boolean = false
    ) : this(
        id = value, name = title, value = data, description = date, isDate = shouldMaintainTimeForMillis,
        linkedFiltersIds = disabledWhenFilterIdsSelected, childFiltersIds = disableFilterOption
    ) {
        // Body properties are initialised by the primary constructor before this body runs, so
        // this assignment is not overwritten.
        this.isSelected = isSelected
    }

    /** The value under the name the coaching filters read it by. */
    val data: String get() = value

    /**
     * An id of 7 gives the row id "7".
     */
    override val itemId: String
        get() = id.toString()

    override var isSelected: Boolean = false

    override var inSelectionMode: Boolean = false
    override fun canSelect(): Boolean = true

    override var isExpanded: Boolean = false

    /**
     * Always an empty list, so expanding the option shows no child rows.
     */
    override val items: List<RecyclerRowItem<String>> = arrayListOf()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(value)
        out.writeString(description)
        // Booleans are stored as 1 or 0 and read back with != 0.
        out.writeInt(if (isEditable) 1 else 0)
        out.writeInt(if (isOpenNext) 1 else 0)
        out.writeInt(if (isDate) 1 else 0)
        out.writeInt(if (hasExpandableParent) 1 else 0)
        out.writeString(parentId)
        out.writeInt(if (isSwitch) 1 else 0)
        out.writeInt(if (isShowIcon) 1 else 0)
        // The size comes before the elements so the reader knows how many ints to read.
        out.writeInt(linkedFiltersIds.size)
        linkedFiltersIds.forEach {
            out.writeInt(it)
        }
        out.writeInt(childFiltersIds.size)
        childFiltersIds.forEach {
            out.writeInt(it)
        }
    }

    /**
     * Zero means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<FilterValue> {
        override fun createFromParcel(parcel: Parcel): FilterValue {
            // Arguments are positional and must follow the write order. Strings were written
            // non-null, so the !! holds for parcels produced by writeToParcel.
            return FilterValue(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { totalLinkedCount ->
                    ArrayList<Int>(totalLinkedCount).apply {
                        // The list is pre-sized to the count read just before it.
                        repeat(totalLinkedCount) {
                            add(parcel.readInt())
                        }
                    }
                },
                parcel.readInt().let { totalChildCount ->
                    ArrayList<Int>(totalChildCount).apply {
                        repeat(totalChildCount) {
                            add(parcel.readInt())
                        }
                    }
                }
            )
        }

        /**
         * Parcel uses this to allocate arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<FilterValue?> {
            return arrayOfNulls(size)
        }
    }


}
