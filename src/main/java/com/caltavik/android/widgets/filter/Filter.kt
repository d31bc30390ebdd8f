/*
 * Models one filter with its values, the values currently selected, the values selected by
 * default, expandable values, and flags for flattening, selection and search. Identity is the id
 * alone, so equals, hashCode and compareTo agree, and two filters with the same id but different
 * values collapse into one entry in a set. resetSelectedValues rebuilds the current selection from
 * the values that are not editable. The whole state, collections included, is parcelled as counts
 * followed by nested elements and rebuilt in the same order.
 */
package com.caltavik.android.widgets.filter

import android.os.Parcel
import android.os.Parcelable
import filter.FilterViewType

/**
 * The collections are shared by reference, so copy() hands the same lists and sets to the new
 * instance, and calling resetSelectedValues on either instance changes both.
 */
data class Filter(
    val id: Int,
    val name: String,
    val type: FilterViewType,
    val values: ArrayList<FilterValue> = arrayListOf(),
    val selectedValues: MutableSet<FilterValue> = hashSetOf(),
    val expandableValues: ArrayList<ExpandableFilterValue> = arrayListOf(),
    val flatten: Boolean = false,
    val isSelected: Boolean = false,
    val defaultSelectedValues: MutableSet<FilterValue> = hashSetOf(),
    val enableSearch: Boolean = false
) : Parcelable, Comparable<Filter>{

    /**
     * The coaching filters' form: [label] is its name, [filterValues2] its values selected by default; a selection
     * in it is always optional.
     */
    constructor(
        label: String,
        id: Int,
        filterViewType: FilterViewType,
        filterValues: ArrayList<FilterValue> = arrayListOf(),
        isFilterSelectionOptional: Boolean = true,
        filterValues2: MutableSet<FilterValue> = hashSetOf()
    ) : this(id = id, name = label, type = filterViewType, values = filterValues, defaultSelectedValues = filterValues2)

    /** The coaching sort filter's form: [subFilters] are its values selected by default. */
    constructor(
        title: String,
        filterType: Int,
        type: FilterViewType,
        values: ArrayList<FilterValue>,
        subFilters: MutableSet<FilterValue>
    ) : this(id = filterType, name = title, type = type, values = values, defaultSelectedValues = subFilters)

    /** The self-review sort filter's form: [name] is its id, [label] its title, [presetOptions] its values selected by default. */
    constructor(
        name: Int,
        label: String,
        viewType: FilterViewType,
        filterValues: ArrayList<FilterValue>,
        presetOptions: MutableSet<FilterValue>
    ) : this(id = name, name = label, type = viewType, values = filterValues, defaultSelectedValues = presetOptions)

    override fun equals(other: Any?): Boolean {
        if(other == null || other !is Filter)
            return false
        return other.id == this.id
    }

    // Only identity by id matters: filters are ordered by id, and equal ids compare as 0.
    override fun compareTo(other: Filter): Int {
        return id.compareTo(other.id)
    }

    fun isSearchEnabled() = enableSearch

    fun isFlatten() = flatten

    override fun hashCode(): Int {
        return id
    }

    // True when at least one value is not editable.
    fun hasSelectedValues(): Boolean {
        // Non-editable values are exactly what resetSelectedValues keeps, so a true result means a
        // reset still leaves something selected; an empty list gives false.
        if (values.isNotEmpty()) {
            for (value in values)
                if (!value.isEditable)
                    return true
        }
        return false
    }

    fun resetSelectedValues() {
        selectedValues.clear()
        // This local shadows the defaultSelectedValues property, which the reset neither reads nor
        // changes. For example, values A (editable) and B (not editable) with selection {A} end
        // with selection {B}.
        val defaultSelectedValues = ArrayList<FilterValue>()
        values.forEach { value ->
            if (!value.isEditable) {
                defaultSelectedValues.add(value)
            }
        }
        selectedValues.addAll(defaultSelectedValues)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(name)
        // The enum is stored by constant name and read back with valueOf, so renaming a constant
        // makes parcels written before the rename throw IllegalArgumentException on read.
        writeString(type.name)
        writeInt(values.size)
        // Each element writes itself right after the count, and the reader calls the element
        // type's CREATOR the same number of times.
        values.forEach { it.writeToParcel(out, flags) }
        writeInt(selectedValues.size)
        selectedValues.forEach { it.writeToParcel(out, flags) }
        writeInt(expandableValues.size)
        expandableValues.forEach { it.writeToParcel(out, flags) }
        writeInt(if (flatten) 1 else 0)
        writeInt(if (isSelected) 1 else 0)
        writeInt(defaultSelectedValues.size)
        defaultSelectedValues.forEach { it.writeToParcel(out, flags) }
        writeInt(if (enableSearch) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return parcel.run {
                // Named arguments are evaluated in the order written here, which matches the write
                // order, and the readInt calls inside the lambdas run against the parcel receiver
                // of run.
                Filter(
                    id = readInt(),
                    name = readString(),
                    type = FilterViewType.valueOf(readString()),
                    values = arrayListOf<FilterValue>().also { values ->
                        repeat(readInt()) { values.add(FilterValue.CREATOR.createFromParcel(parcel)) }
                    },
                    selectedValues = mutableSetOf<FilterValue>().also { selectedValues ->
                        repeat(readInt()) {
                            // The sets come back as insertion-ordered mutable sets that hold the
                            // iteration order in which they were written.
                            selectedValues.add(
                                FilterValue.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    expandableValues = arrayListOf<ExpandableFilterValue>().also { expandableValues ->
                        val itemCount = readInt()
                        // ExpandableFilterValue does not parcel its expanded state or its items,
                        // so these values come back collapsed and empty.
                        repeat(itemCount) {
                            expandableValues.add(
                                ExpandableFilterValue.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    flatten = readInt() != 0,
                    isSelected = readInt() != 0,
                    defaultSelectedValues = mutableSetOf<FilterValue>().also { defaultSelectedValues ->
                        val itemCount = readInt()
                        repeat(itemCount) {
                            defaultSelectedValues.add(
                                FilterValue.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    enableSearch = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }

    }
}
