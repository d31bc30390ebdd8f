/*
 * Holds view state: Observable fields change in place and notify data-binding observers, while
 * plain fields change only through copy, which shares the same observable objects.
 */
package com.caltavik.android.login.learning

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableArrayList

/**
 * Defaults start with the popup hidden, the site known, an empty list and all flags false.
 */
data class LearningViewData(
    val showGoButton: ObservableBoolean = ObservableBoolean(false),
    val openPopup: PopupState = PopupState.HIDE_DIALOG,
    val siteSuggestionsList: ObservableArrayList<String> = ObservableArrayList<String>(),
    val showSuggestionProgress: ObservableBoolean = ObservableBoolean(false),
    val userSubmitQuery: LearningSiteStatus = LearningSiteStatus.LEARNING_SITE_KNOWN,
    val lsBottomSheetState: Boolean = false
) {

    enum class PopupState{
        SHOW_DIALOG,
        HIDE_DIALOG,
        SHOW_PROGRESS,
        HIDE_PROGRESS
    }

    enum class LearningSiteStatus{
        LEARNING_SITE_KNOWN,
        LEARNING_SITE_UNKNOWN
    }
}
