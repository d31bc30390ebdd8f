package com.caltavik.android.modules.entity.details.coaching

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.form2.FillState
import review.ReviewDecision
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import kotlin.jvm.functions.Function0

class CoachingLearnerReviewFragment {
    class CoachingViewModelStoreProvider(
        private val ownerProducer: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        /**
         * The owner is produced on each call, so the store comes from whatever owner is current at
         * that moment.
         */
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    // Builds the factory for the view model shared with the parent fragment.
    class CoachingViewModelFactoryProvider(
        private val hostFragment: Fragment,
        private val reviewFragment: CoachingLearnerReviewFragment
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            // Read when the factory is requested, so viewModelFactory must already be set by then.
            val viewModelFactory = reviewFragment.viewModelFactory
            // requireParentFragment() throws if the host is not nested in a parent fragment, so
            // this factory must only be built for a child fragment. Missing arguments fall back to
            // Bundle.EMPTY rather than null.
            return FragmentViewModelFactory(
                viewModelFactory,
                hostFragment.requireParentFragment(),
                hostFragment.arguments ?: Bundle.EMPTY
            )
        }
    }

    /**
     * Lets through only second-button clicks; every other button event yields false.
     */
    object BottomSheetSecondButtonPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(bottomSheetEvent: BaseFormBottomFragment.ButtonEvent): Boolean = bottomSheetEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    /**
     * Passes the confirmation through unchanged, so only a true result continues.
     */
    object ConfirmationIdentity : (Boolean) -> Boolean {
        override fun invoke(confirmed: Boolean): Boolean = confirmed

    }

    object ThrowableHandlerFirst : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleThrowable(throwable)

        }

    }

    object ThrowableHandlerSecond : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            handleThrowable(throwable)
        }
    }

    object SecondButtonEventPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean = event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    object SecondButtonClickPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean = event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED

    }

    /**
     * Only FILLED passes; every other fill state yields false.
     */
    object FilledStatePredicate : (FillState) -> Boolean {
        override fun invoke(it: FillState): Boolean = it == FillState.FILLED

    }

    object ApproveEventPredicate : (ReviewDecision) -> Boolean {
        override fun invoke(event: ReviewDecision): Boolean = event == ReviewDecision.APPROVE

    }

    object DisapproveEventPredicate : (ReviewDecision) -> Boolean {
        override fun invoke(event: ReviewDecision): Boolean = event == ReviewDecision.DISAPPROVE

    }
}
