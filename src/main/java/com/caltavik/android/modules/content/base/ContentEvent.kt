/*
 * Defines the closed set of events that content screens can emit, so a `when` over a
 * `ContentEvent` can cover every case without an `else` branch. Events with data are data classes
 * and get value equality. Most of them override `toString` with an upper-case label and their
 * fields. The four singleton objects and `OpenPdf` keep the default `toString`.
 */
package com.caltavik.android.modules.content.base

import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.PDFRendererType

sealed class ContentEvent {
    /**
     * The counts are passed through as given, with no range checks. `showCorrectView` defaults to
     * false, so callers may leave it out.
     */
    data class SelectedAnswer(
        val optionState: OptionState,
        val remainingAnswers: Int,
        val allowedWrongAttempts: Int,
        val consumedWrongAttempts: Int,
        val showCorrectView: Boolean = false,
    ) : ContentEvent() {
        override fun toString(): String =
            "SELECTED_ANSWER(optionState=$optionState, remainingAnswers=$remainingAnswers, allowedWrongAttempts=$allowedWrongAttempts" +
                ", consumedWrongAttempts=$consumedWrongAttempts, showCorrectView=$showCorrectView)"
    }

    data class LockDrawer(val lock: Boolean) : ContentEvent() {
        override fun toString(): String = "LOCK_DRAWER(lock=$lock)"
    }

    /**
     * `scoringEnabled` comes after the defaulted `wrongAttemptCount`, so a caller who leaves out
     * the attempt count must pass `scoringEnabled` by name.
     */
    data class Progress(
        val prevScore: Int,
        val score: Int,
        val maxScore: Int,
        val welbeTraId: String,
        val wrongAttemptCount: Int? = null,
        val scoringEnabled: Boolean,
    ) : ContentEvent() {
        /**
         * The label reads `isScoringEnabled` for the `scoringEnabled` property. When no count was
         * given, `wrongAttemptCount` prints as null.
         */
        override fun toString(): String =
            "PROGRESS(prevScore=$prevScore, score=$score, maxScore=$maxScore, welbeTraId=$welbeTraId" +
                ", wrongAttemptCount=$wrongAttemptCount, isScoringEnabled=$scoringEnabled)"
    }

    data class GoToMission(val entityId: String, val seriesId: String) : ContentEvent() {
        override fun toString(): String = "GO_TO_MISSION(entityId=$entityId, seriesId=$seriesId)"
    }

    data class Complete(
        val id: String,
        val score: Int,
        val maxScore: Int,
        val showScore: Boolean,
        val hintUsed: Boolean,
    ) : ContentEvent() {
        override fun toString(): String =
            "COMPLETE(id=$id, score=$score, maxScore=$maxScore, showScore=$showScore, hintUsed=$hintUsed)"
    }

    /**
     * These singletons are compared by identity and print with the default `Object` `toString`,
     * not an upper-case label.
     */
    object Dismiss : ContentEvent()
    object Finish : ContentEvent()
    object Next : ContentEvent()
    object Back : ContentEvent()

    /**
     * With only `contentObject` given, `internalDownload` is false and `notificationDeeplink` is
     * null.
     */
    data class Download(
        val contentObject: ContentObject,
        val internalDownload: Boolean = false,
        val notificationDeeplink: String? = null,
    ) : ContentEvent() {
        override fun toString(): String =
            "DOWNLOAD(contentObject=$contentObject, internalDownload=$internalDownload, notificationDeeplink=$notificationDeeplink)"
    }

    data class Config2(
        val contentViewConfig: ContentViewConfig,
    ) : ContentEvent() {
        /**
         * The label is `CONFIG`, not the class name `Config2`.
         */
        override fun toString(): String = "CONFIG(contentViewConfig=$contentViewConfig)"
    }

    /**
     * Any two `ToggleDrawer()` made with the default tag are equal, because data classes compare
     * by value.
     */
    data class ToggleDrawer(val tag: String = "Toggle") : ContentEvent() {
        override fun toString(): String = "TOGGLE_DRAWER(tag=$tag)"
    }

    data class ToggleFullscreen(val hideSystemUi: Boolean) : ContentEvent() {
        override fun toString(): String = "TOGGLE_FULLSCREEN(hideSystemUI=$hideSystemUi)"
    }

    data class ViewPagerSwipe(val enabled: Boolean) : ContentEvent() {
        override fun toString(): String = "VIEW_PAGER_SWIPE(enabled=$enabled)"
    }

    /**
     * This is a plain class, so two instances with the same arguments are not equal, and it prints
     * with the default `toString`.
     */
    class OpenPdf(val contentId: String, val pdfRendererType: PDFRendererType) : ContentEvent()

    /**
     * Equality depends on the list contents and on how `PlayerMarker` implements `equals`.
     */
    data class MarkerReached(val markerList: List<PlayerMarker>) : ContentEvent() {
        override fun toString(): String = "MARKER_REACHED(markerList=$markerList)"
    }

    data class MediaPlayerFullscreen(val toExpand: Boolean) : ContentEvent() {
        override fun toString(): String = "MEDIA_PLAYER_FULLSCREEN(toExpand=$toExpand)"
    }
}
