package com.caltavik.android.reviewer.sessionlist

import com.caltavik.android.base.viewmodel.BaseViewModel

/** The session lists' arguments under the names their screens and view models read them by. */
val BaseViewModel.fromScreen: String get() = getFromScreen()

val BaseSessionsListReviewerViewModel.reviewerId: String get() = getReviewerId()

val BaseSessionsListReviewerViewModel.sessionId: Int get() = getSessionId()

/** The empty state with its picture, title and message. */
fun BaseViewModel.showEmptyViewState(image: Int, title: String, message: String) =
    showEmptyViewState(emptyImage = image, emptyMessage = message, emptyTitle = title)

fun app.util2.ResourceProvider.getContext() = context

/** What an emission carries: its value or its failure; null while nothing has loaded yet. */
fun com.caltavik.felix.beans.data.Result<*>.getOrNull(): Any? = value

val BaseViewModel.trackingPageName: String get() = getTrackingPageName()
