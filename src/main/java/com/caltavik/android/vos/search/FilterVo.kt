/*
 * Carries the search filter choices between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: five flags as ints, two string
 * lists, then a counted run of categories. CREATOR is what Android uses to rebuild instances.
 */
package com.caltavik.android.vos.search

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.felix.quaranex.beans.assets.AssetSearch

data class FilterVo(
    val seriesFilter: Boolean,
    val entityFilter: Boolean,
    val filesFilter: Boolean,
    val coachingFilter: Boolean,
    val missionFilter: Boolean,
    val tags: List<String>,
    val hubIds: List<String>,
    val assetCategoryAttribute: List<AssetSearch.Category>
) : Parcelable {
    /**
     * Any nonzero int reads back as true, which matches the 1 or 0 written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList() as List<String>,
        parcel.createStringArrayList() as List<String>,
        mutableListOf<AssetSearch.Category>().apply {
            // The count written before the categories sets how many values are read, so a count of
            // 0 leaves the list empty.
            repeat(parcel.readInt()) {
                add(
                    parcel.readValue(FilterVo::class.java.classLoader) as AssetSearch.Category
                )
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (seriesFilter) 1 else 0)
        dest.writeInt(if (entityFilter) 1 else 0)
        dest.writeInt(if (filesFilter) 1 else 0)
        dest.writeInt(if (coachingFilter) 1 else 0)
        dest.writeInt(if (missionFilter) 1 else 0)
        dest.writeStringList(tags)
        dest.writeStringList(hubIds)
        dest.writeInt(assetCategoryAttribute.size)
        // Each category goes through writeValue, so it must be a type Parcel can write. It is read
        // back with this class's class loader.
        assetCategoryAttribute.forEach {
            dest.writeValue(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterVo> {
        override fun createFromParcel(parcel: Parcel): FilterVo {
            return FilterVo(parcel)
        }

        override fun newArray(size: Int): Array<FilterVo?> {
            return arrayOfNulls(size)
        }
    }
}
