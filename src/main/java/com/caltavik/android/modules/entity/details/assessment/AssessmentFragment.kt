package com.caltavik.android.modules.entity.details.assessment

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import assessment2.AssessmentResumeEvent
import assessment2.ExpandableInstructionsTitleVo
import assessment.summary.SummaryScoreBoardVo
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.exceptions.toError
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel
import com.caltavik.android.vos.ExpandableTitleSectionVo
import com.caltavik.android.vos.RecyclerRowItem
import app.util.handleThrowable
import assessment.ui.AssessmentTimeUpVo
import assessment.summary.ExpandableTopicVo
import assessment2.InstructionItemVo
import viewmodel2.FragmentViewModelFactory

/**
 * Fragment whose constructor takes view model factories, so the system can only recreate it
 * through a fragment factory that supplies them. The nested types are function objects for event,
 * row and result callbacks.
 */
class AssessmentFragment(
    private val viewModelFactory: AssessmentFragmentViewModel.Factory,
    private val entityDetailsViewModelFactory: EntityDetailsFragmentViewModel.Factory
) : BaseFragment() {

    // Scoped to this fragment
    private val viewModel: AssessmentFragmentViewModel by createViewModelLazy(
        AssessmentFragmentViewModel::class,
        OwnerViewModelStoreProvider(FragmentOwnerProvider(this)),
        factoryProducer = ViewModelFactoryProvider(this, this)
    )

    // Scoped to the parent fragment, or to this one when there is none
    private val entityDetailsViewModel: EntityDetailsFragmentViewModel by createViewModelLazy(
        EntityDetailsFragmentViewModel::class,
        ParentOwnerViewModelStoreProvider(ParentFragmentOwnerProvider(this)),
        factoryProducer = ParentViewModelFactoryProvider(this, this)
    )

    // Maps any button event to the given value
    class ConstantIntegerFunction(private val value: Int?) : (BaseFormBottomFragment.ButtonEvent) -> Int? {
        override operator fun invoke(it: BaseFormBottomFragment.ButtonEvent): Int? {
            return value
        }
    }

    object CenterButtonClickedPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean {
            return event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED
        }
    }

    class FragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        override operator fun invoke(): ViewModelStoreOwner {
            return fragment
        }
    }

    class ViewModelFactoryProvider(private val fragment: Fragment, private val assessment: AssessmentFragment) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            // A fragment without arguments gets an empty bundle, so the factory never receives
            // null.
            return FragmentViewModelFactory(assessment.viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }
    }

    class OwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    object ResumeClickedPredicate : (AssessmentResumeEvent) -> Boolean {
        override operator fun invoke(inProgressAssessmentViewState: AssessmentResumeEvent): Boolean {
            return inProgressAssessmentViewState == AssessmentResumeEvent.RESUME_CLICKED
        }
    }

    object TimeUpPredicate : (AssessmentResumeEvent) -> Boolean {
        override operator fun invoke(inProgressAssessmentViewState: AssessmentResumeEvent): Boolean {
            // A timeout during setup counts the same as one during the attempt.
            return inProgressAssessmentViewState == AssessmentResumeEvent.TIME_UP || inProgressAssessmentViewState == AssessmentResumeEvent.TIME_UP_ON_SETUP
        }
    }

    class ParentFragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        override operator fun invoke(): ViewModelStoreOwner {
            // The parent is read when the view model is first accessed, not at construction.
            // Accessing it before the fragment is attached under a parent falls back to this
            // fragment's own store, so the view model is not shared.
            return fragment.parentFragment ?: fragment
        }
    }

    class ParentViewModelFactoryProvider(private val fragment: Fragment, private val assessment: AssessmentFragment) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            // The store belongs to the parent, but the arguments come from this fragment. A view
            // model already in the parent's store is reused, so only the fragment that creates it
            // first supplies its arguments.
            return FragmentViewModelFactory(assessment.entityDetailsViewModelFactory, fragment.parentFragment ?: fragment, fragment.arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Same lookup as OwnerViewModelStoreProvider, but fed the parent-or-self owner.
     */
    class ParentOwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    class ButtonEventForwarder(private val form: BaseFormBottomFragment) : (BaseFormBottomFragment.ButtonEvent) -> Unit {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent) {
            // Dismisses the form on every event, whichever button was pressed.
            form.dismissForm()
        }
    }

    class CenterButtonClickHandler(private val timeUp: AssessmentTimeUpVo) : (BaseFormBottomFragment.ButtonEvent) -> Unit {
        override operator fun invoke(event: BaseFormBottomFragment.ButtonEvent) {
            // Only the center button records the result-viewed event; other buttons pass through
            // untracked.
            if (event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED) {
                AnalyticsTracker.trackEvent(AssessmentAnalytics.resultViewedEvent(timeUp.entityVo))
            }
        }
    }

    object SecondButtonClickedPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
        override operator fun invoke(it: BaseFormBottomFragment.ButtonEvent): Boolean {
            return it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
        }
    }

    object CanProceedFunction : (Boolean) -> Boolean {
        /**
         * Identity mapping, so only true values pass when used as a filter.
         */
        override operator fun invoke(canProceed: Boolean) = canProceed
    }

    object ItemRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        /**
         * Matches only InstructionItemVo rows; every other row type returns false.
         */
        override operator fun invoke(item: RecyclerRowItem<String>) = item is InstructionItemVo
    }

    object GroupRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is SummaryScoreBoardVo
    }

    object SectionRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableTopicVo
    }

    object ExpandableTitleSectionPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableTitleSectionVo
    }

    object ProgressRowPredicate : (RecyclerRowItem<String>) -> Boolean {
        override operator fun invoke(item: RecyclerRowItem<String>) = item is ExpandableInstructionsTitleVo
    }

    object ThrowableHandler : (Throwable) -> Unit {
        override operator fun invoke(throwable: Throwable) {
            handleThrowable(throwable)
        }
    }

    // Converts the exception of a failed result into an error
    object ErrorResultHandler : (Result<*>) -> Unit {
        override operator fun invoke(result: Result<*>) {
            // Successful results are ignored here.
            if (result.isError) {
                result.exception.toErrorResponse().toError()
            }
        }
    }

    object SuccessResultPredicate : (Result<*>) -> Boolean {
        override operator fun invoke(tryData: Result<*>) = tryData.isSuccess
    }

    object ResultValueFunction : (Result<*>) -> Any? {
        /**
         * Value may be null, for example when the result is not a success.
         */
        override operator fun invoke(tryData: Result<*>) = tryData.value
    }

    object ConstantOneFunction : (Unit) -> Int {
        /**
         * Turns each Unit emission into 1, so three emissions yield 1, 1, 1 and can be summed into
         * a count.
         */
        override operator fun invoke(it: Unit) = 1
    }

}
