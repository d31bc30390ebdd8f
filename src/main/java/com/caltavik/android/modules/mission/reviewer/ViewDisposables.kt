package com.caltavik.android.modules.mission.reviewer

import app.ui2.BaseFragment
import io.reactivex.disposables.CompositeDisposable

/** The view's bag of subscriptions under the names the learner's reviews screen uses. */
internal val BaseFragment<*>.viewDisposables: CompositeDisposable get() = viewDisposableBag
internal val BaseFragment<*>.viewDisposable: CompositeDisposable get() = viewDisposableBag
