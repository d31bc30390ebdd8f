/*
 * Parcelable, closed set of save-flow choices, so a choice can be written into a Parcel and a when
 * over it can be exhaustive.
 */
package com.caltavik.android.modules.asset.quaranex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SaveQuaraNexOptions : Parcelable {

    @Parcelize
    object REMOVE_SAVED_HUB : SaveQuaraNexOptions()

    @Parcelize
    object CANCEL_SAVING : SaveQuaraNexOptions()

    @Parcelize
    object RETRY_SAVING : SaveQuaraNexOptions()

    /**
     * autoSync defaults to null, so an unset flag stays distinct from an explicit false.
     */
    @Parcelize
    data class RETRY_PARTIAL_SAVING(val autoSync: Boolean? = null) : SaveQuaraNexOptions()

    @Parcelize
    data class SAVE_OFFLINE(val autoSync: Boolean? = null) : SaveQuaraNexOptions()

    @Parcelize
    object SAVE_OFFLINE_SUCCESS : SaveQuaraNexOptions()

    @Parcelize
    data class AUTO_SYNC(val autoSync: Boolean? = null) : SaveQuaraNexOptions()
}
