package com.caltavik.android.modules.entity.details

import android.widget.FrameLayout
import app.quaranex.widgets.ErrorViewBinding
import com.caltavik.android.vos.entity.EntityVo
import entity.ListLayoutHolder

// The module screen reads its view model's getters, the holder's frames and the entity's flags as properties and
// setters; these name them so.

val EntityDetailsFragmentViewModel.entities get() = getEntities()
val EntityDetailsFragmentViewModel.entityTrigger get() = getEntityTrigger()
val EntityDetailsFragmentViewModel.selectedEntityObservable get() = getSelectedEntityObservable()
val EntityDetailsFragmentViewModel.seriesIdSubject get() = getSeriesIdSubject()
val EntityDetailsFragmentViewModel.entityIdSubject get() = getEntityIdSubject()
val EntityDetailsFragmentViewModel.selectedEntitySubject get() = getSelectedEntityObservable()
val EntityDetailsFragmentViewModel.scrollPositionSubject get() = getScrollPositionSubject()
val EntityDetailsFragmentViewModel.seriesId get() = getSeriesId()
val EntityDetailsFragmentViewModel.nextEntityId get() = getNextEntityId()
val EntityDetailsFragmentViewModel.viaDeeplink get() = isViaDeeplink()
val EntityDetailsFragmentViewModel.fromScreen get() = getScreenName()
val EntityDetailsFragmentViewModel.sessionNo get() = getSessionNo()
val EntityDetailsFragmentViewModel.reviewerSessionNo get() = getReviewerSessionNo()
val EntityDetailsFragmentViewModel.reviewerId get() = getReviewerId()
val EntityDetailsFragmentViewModel.entityVersion get() = getEntityVersion()
val EntityDetailsFragmentViewModel.openReviewerTab get() = isOpenReviewerTab()
val EntityDetailsFragmentViewModel.actionId get() = getActionId()?.value
val EntityDetailsFragmentViewModel.isResumeAssessment get() = isResumeAssessment()

/** Whether the screen was opened from a notification's action (read once: the action is consumed). */
fun EntityDetailsFragmentViewModel.isNotificationHandled() = isLaunchedFromNotification()

val EntityVo.isEntityLockedValue get() = isEntityLockedValue()

fun ListLayoutHolder.getContentFrame() = contentFrame
fun ListLayoutHolder.setContentFrame(frame: FrameLayout?) { contentFrame = frame }
fun ListLayoutHolder.setLoadingFrame(frame: FrameLayout?) { loadingFrame = frame }
fun ListLayoutHolder.setErrorFrame(frame: FrameLayout?) { errorFrame = frame }

/** The error panel's text, which the module screen hides under its own title. */
val ErrorViewBinding.titleText get() = baseErrorViewText

fun com.caltavik.android.widgets.PlaceholderImages.Companion.getUserProfilePlaceholder() = userProfilePlaceholder

val EntityDetailsFragment.trackingPageName get() = getTrackingPageName()
