/*
 * Shows the progress of AI insight generation in a bottom sheet, switching between four content
 * views according to the DraftTarget its view model emits. The view model is built lazily through
 * the injected factory, reading the fragment arguments as they are at first access. In onStart the
 * sheet renders each status, forwards center-button clicks to the view model, and republishes the
 * view model's actions through actions. Every subscription is added to the base sheet's
 * disposables, and each render pushes the center-button label through formStates.
 */
package com.caltavik.android.modules.mission.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.ButtonState
import com.caltavik.core.ui.R
import app.databinding4.InsightStatusBottomSheetBinding
import app.util.handleThrowable
import mission.insight.InsightGenerationBottomSheetAction
import app.reviewer.di.observeOnMain
import rxutils.throttleFirstMain
import app.mission.notification.DraftTarget
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import viewmodel2.FragmentViewModelFactory

class InsightGenerationStatusBottomSheet(
    private val viewModelFactory: InsightGenerationStatusBottomSheetViewModel.Factory
) : BaseFormBottomFragment() {

    val viewModel by viewModels<InsightGenerationStatusBottomSheetViewModel> {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }

    private lateinit var insightBinding: InsightStatusBottomSheetBinding

    /** The sheet's subscriptions, the base sheet's disposables. */
    private val compositeDisposable get() = disposables
    /**
     * PublishSubject replays nothing, so a subscriber to actions only receives actions emitted
     * after it subscribes.
     */
    private val actionSubject = PublishSubject.create<InsightGenerationBottomSheetAction>()
    val actions: Observable<InsightGenerationBottomSheetAction>
        get() = actionSubject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater rather than the passed inflater; the
        // view handed to setContentView is what super.onCreateView builds on.
        insightBinding = InsightStatusBottomSheetBinding.inflate(layoutInflater)
        setContentView(insightBinding.root)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so each start adds a fresh set of subscriptions to the shared
        // disposables.
        viewModel.getAiInsightStatus()
            .observeOnMain()
            .subscribe({ insightStatusVo ->
                renderStatus(insightStatusVo)
            }, ::handleThrowable)
            .addTo(compositeDisposable)
        // Only center-button events pass the filter, and they are throttled before calling
        // onActionClicked.
        buttonEvents
            .filter { event -> event == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED }
            .throttleFirstMain()
            .subscribe({ viewModel.onActionClicked() }, ::handleThrowable)
            .addTo(compositeDisposable)

        // Unlike the status stream, this has no observeOnMain, so actions reach actionSubject on
        // whatever thread the view model emits them.
        viewModel.actions.subscribe(
            { e: InsightGenerationBottomSheetAction -> actionSubject.onNext(e) },
            ::handleThrowable)
            .addTo(compositeDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bundleOf arguments are evaluated before the assignment, and viewModel.getEntityId()
        // is the first access to the lazy view model. The view model is therefore created from the
        // original arguments, not this new bundle.
        arguments = bundleOf(
            "centerButtonString" to R.string.close,
            "showRightButton" to true,
            "closable" to false,
            "entityId" to viewModel.getEntityId(),
            "draftId" to viewModel.getDraftId()
        )
        super.onViewCreated(view, savedInstanceState)
    }

    private fun renderStatus(status: DraftTarget) {
        // Each branch hides all but one of progressBar, rootContainer, generatingContainer and
        // completedContainer.
        when (status) {
            is DraftTarget.NewDraftTarget -> {
                insightBinding.progressBar.visibility = View.GONE
                insightBinding.rootContainer.visibility = View.GONE
                insightBinding.generatingContainer.visibility = View.VISIBLE
                insightBinding.completedContainer.visibility = View.GONE
                formStates.onNext(
                    ButtonState.CenterButtonText(
                        getString(R.string.try_again)
                    )
                )
            }

            is DraftTarget.ExistingDraftTarget, is DraftTarget.VersionedDraftTarget -> {
                insightBinding.progressBar.visibility = View.GONE
                insightBinding.rootContainer.visibility = View.GONE
                insightBinding.generatingContainer.visibility = View.GONE
                insightBinding.completedContainer.visibility = View.VISIBLE
                // For example, a VersionedDraftTarget with version 40 sets the percent to 40 and
                // formats the status message with 40. An ExistingDraftTarget always shows 0.
                val percent: Int = if (status is DraftTarget.VersionedDraftTarget) {
                    (status as DraftTarget.VersionedDraftTarget).version
                } else {
                    0
                }
                insightBinding.setPercent(percent)
                insightBinding.setStatusMessage(getString(R.string.percentage, percent))
                formStates.onNext(
                    ButtonState.CenterButtonText(
                        getString(R.string.close)
                    )
                )
            }

            is DraftTarget.ActivityRecordDraftTarget -> {
                insightBinding.progressBar.visibility = View.GONE
                insightBinding.rootContainer.visibility = View.VISIBLE
                insightBinding.generatingContainer.visibility = View.GONE
                insightBinding.completedContainer.visibility = View.GONE
                formStates.onNext(
                    ButtonState.CenterButtonText(
                        getString(com.caltavik.mission.learner.R.string.view_ai_insights)
                    )
                )
            }

            // Only the progress bar is shown. No formStates update is sent, so the center button
            // keeps whatever label it had before.
            DraftTarget.EmptyDraftTarget -> {
                insightBinding.progressBar.visibility = View.VISIBLE
                insightBinding.rootContainer.visibility = View.GONE
                insightBinding.generatingContainer.visibility = View.GONE
                insightBinding.completedContainer.visibility = View.GONE
            }
        }
    }
}
