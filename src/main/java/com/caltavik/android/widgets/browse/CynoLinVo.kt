/*
 * Carries an id, an icon resource, a title and an optional Bundle of extra parameters for a row
 * item, all exposed only through getters and parcelled field by field in a fixed order.
 */
package com.caltavik.android.widgets.browse

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.vos.RecyclerRowItem

data class CynoLinVo(private val id : Int,
                          private val iconResource : Int,
                          private val title : String,
                          private val extraParams: Bundle? = null)
    :  RecyclerRowItem<Int>, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun getTitle(): String = title
    fun getIconResource(): Int = iconResource
    fun getId(): Int = id

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(iconResource)
        out.writeString(title)
        out.writeBundle(extraParams)
    }

    override val itemId get() = id

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<CynoLinVo> {
        override fun createFromParcel(parcel: Parcel): CynoLinVo {
            // extraParams is read with this class's class loader so that Parcelables inside the
            // Bundle can be resolved.
            return CynoLinVo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readBundle(CynoLinVo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CynoLinVo?> {
            return arrayOfNulls(size)
        }
    }

}
