package com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.caltavik.android.vos.RecyclerRowItem
import kotlinx.parcelize.Parcelize

/**
 * One row of the view-all coaching options sheet. The id is the option's enum name, so a tapped
 * row maps back to its option; the row's layout binds title as its label and iconColor as the
 * label's colour.
 */
@Parcelize
data class ViewAllCoachingOptionItem(
    val id: String,
    val title: String,
    @ColorRes val iconColor: Int,
) : RecyclerRowItem<String>, Parcelable {

    override val itemId: String get() = id

    val label: String get() = title

    val labelTextColorRes: Int get() = iconColor
}
