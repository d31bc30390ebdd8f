/*
 * Packs a hub's id and name, a save option, a failed-asset count, a sync time and an auto-sync
 * flag into a Parcel and rebuilds them from it. createFromParcel must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.caltavik.android.modules.asset.quaranex

import android.os.Parcel
import android.os.Parcelable

data class SaveHubOfflinePopupData (
    val hubId : String,
    val hubName : String,
    val saveHubOption: SaveQuaraNexOptions,
    val failedAssetCount: Int,
    val syncedAt : String,
    val autoSync : Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hubId)
        out.writeString(hubName)
        // The option is written as a nested Parcelable, so reading it back needs a class loader
        // that can find its class.
        out.writeParcelable(saveHubOption, flags)
        out.writeInt(failedAssetCount)
        out.writeString(syncedAt)
        // Parcel has no Boolean writer used here, so the flag is written as 1 or 0, and any
        // nonzero int reads back as true.
        out.writeInt(if (autoSync) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SaveHubOfflinePopupData> {
        override fun createFromParcel(parcel: Parcel): SaveHubOfflinePopupData {
            return SaveHubOfflinePopupData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SaveHubOfflinePopupData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<SaveHubOfflinePopupData?> {
            return arrayOfNulls(size)
        }
    }

}
