package com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The header of the coaching options sheet: the avatar, or the short name in its place, over the two texts. */
@Parcelize
data class ViewAllCoachingHeaderDetail(
    val title: String?,
    val subtitle: String?,
    val avatarUrl: String?,
    val detail: String?
) : Parcelable
