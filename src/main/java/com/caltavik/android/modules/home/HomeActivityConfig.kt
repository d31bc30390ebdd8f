/*
 * Holds the home screen's full-screen and menu flags, its notification count and its saved bar
 * colors, and makes them Parcelable by hand. writeToParcel writes each field as an int in
 * declaration order, and createFromParcel reads them back in that same order. Adding, removing or
 * reordering a field means changing both lists together.
 */
package com.caltavik.android.modules.home

import android.os.Parcel
import android.os.Parcelable

data class HomeActivityConfig(
    var isInFullScreenMode: Boolean = true,
    var showSearchMenu: Boolean = false,
    var showNotificationMenu: Boolean = false,
    var showCallAIMenu: Boolean = false,
    var showDownloadMenu: Boolean = false,
    var notificationCount: Int = 0,
    var previousToolbarColor: Int = -1,
    var previousStatusBarColor: Int = -1,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0. On reading, any nonzero int counts as true.
        parcel.writeInt(if (isInFullScreenMode) 1 else 0)
        parcel.writeInt(if (showSearchMenu) 1 else 0)
        parcel.writeInt(if (showNotificationMenu) 1 else 0)
        parcel.writeInt(if (showCallAIMenu) 1 else 0)
        parcel.writeInt(if (showDownloadMenu) 1 else 0)
        parcel.writeInt(notificationCount)
        parcel.writeInt(previousToolbarColor)
        parcel.writeInt(previousStatusBarColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android finds it as the Parcelable creator field when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<HomeActivityConfig> {
        override fun createFromParcel(parcel: Parcel): HomeActivityConfig {
            return HomeActivityConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<HomeActivityConfig?> {
            return arrayOfNulls(size)
        }
    }
}
