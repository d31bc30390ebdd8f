package com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The header of the view-all coaching options sheet: the entity's title, the learner's initials as
 * subtitle, the learner's picture and the learner's name as detail.
 */
@Parcelize
data class ViewAllCoachingHeaderDetail(
    val title: String?,
    val subtitle: String?,
    val avatarUrl: String?,
    val detail: String?,
) : Parcelable
