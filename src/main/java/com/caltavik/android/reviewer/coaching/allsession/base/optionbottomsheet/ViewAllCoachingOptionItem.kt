package com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.caltavik.android.vos.RecyclerRowItem
import kotlinx.parcelize.Parcelize

/** One option row of the coaching options sheet; its id is the ReviewOption name it stands for. */
@Parcelize
data class ViewAllCoachingOptionItem(
    val id: String,
    val title: String,
    @ColorRes val iconColor: Int
) : RecyclerRowItem<String>, Parcelable {
    override val itemId: String get() = id
}
