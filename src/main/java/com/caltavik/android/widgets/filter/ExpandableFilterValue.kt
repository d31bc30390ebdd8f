/*
 * Models a named filter value with a description that can be changed later, flags for editability
 * and for opening the next step, and an expand/collapse state with child rows. Only the six
 * constructor fields are parcelled, and they are read back in the order writeToParcel writes them.
 */
package com.caltavik.android.widgets.filter

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

data class ExpandableFilterValue constructor(
    private val id: Int = 0,
    private val name: String,
    private var value: String = "",
    private var description: String = "",
    private val editable: Boolean = true,
    private val openNext: Boolean = false
) : Parcelable,Expandable<String>{
    /**
     * Because this field and items are declared in the body, they are left out of the data class's
     * equals, hashCode and copy, and out of the parcel, so a copied or restored value starts
     * collapsed with no items.
     */
    private var expanded : Boolean = false
    override var items: List<RecyclerRowItem<String>> = arrayListOf()

    fun getDescription(): String = description
    fun isEditable(): Boolean = editable

    /**
     * Converts the Int id to a String to fit the String-keyed row type; for example, 7 becomes
     * "7".
     */
    override val itemId get() = id.toString()

    fun getName(): String = name

    /**
     * description is a constructor property, so changing it also changes the results of equals and
     * hashCode.
     */
    fun setDescription(description : String) {
        this.description = description
    }

    override var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(name)
        writeString(value)
        writeString(description)
        writeInt(if (editable) 1 else 0)
        writeInt(if (openNext) 1 else 0)
    }

    companion object  {
        @JvmField
        val CREATOR : Creator<ExpandableFilterValue> = object : Creator<ExpandableFilterValue>{
            override fun createFromParcel(parcel: Parcel): ExpandableFilterValue{
                return parcel.run{
                    ExpandableFilterValue(
                        id = readInt(),
                        name = readString(),
                        value = readString(),
                        description = readString(),
                        editable = readInt() != 0,
                        openNext = readInt() != 0
                    )

                }
            }

            override fun newArray(size: Int): Array<ExpandableFilterValue?> = arrayOfNulls(size)

        }
    }
}
