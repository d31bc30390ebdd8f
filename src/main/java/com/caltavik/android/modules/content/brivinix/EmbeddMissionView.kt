/*
 * Shows an embedded mission learning object: it starts in a loading state, then runs two
 * view-model streams held in the shared disposable, linkWelbeTra and galriTia. Failures from
 * linkWelbeTra are only reported. When galriTia emits Success, the content is loaded and the
 * resulting EmbeddMissionVO is bound. A galriTia failure or a load error switches to the retry
 * view instead. Binding posts a score config event on the content event bus, and the title text
 * and the primary button's text and colours are chosen from embedLoStatus.
 */
package com.caltavik.android.modules.content.brivinix

import analytics.ModuleContentEvents
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.handleThrowable
import app.sync.status.reportError
import app.util.setVisible
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.databinding3.EmbeddMissionBinding
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.EmbeddMissionVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.content.R
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel.EmbeddMissionViewModelFactory
import app.sync.status.SyncStatus
import timber.log.Timber
import viewmodel2.FragmentViewModelFactory

/**
 * The content passed in must be a WelbeTraDetailVo, because onViewReady and bindMission cast it
 * and any other ContentObject throws ClassCastException there.
 */
@SuppressLint("ViewConstructor")
class EmbeddMissionView(
    fragment: Fragment,
    content: ContentObject,
    private val viewModelFactory: EmbeddMissionViewModelFactory,
    emitter: ContentEventBus,
) : BaseView<EmbeddMissionViewModel, EmbeddMissionBinding>(fragment, content, emitter) {

    // Scoped to the host fragment and built with the assisted factory and the fragment's arguments
    override fun getViewModel(): EmbeddMissionViewModel
        {
            val hostFragment = fragment
            // createViewModelLazy returns a Lazy, and reading value builds or fetches the model at
            // once; a fragment with null arguments gets Bundle.EMPTY.
            return hostFragment.createViewModelLazy(
                EmbeddMissionViewModel::class,
                storeProducer = { hostFragment.viewModelStore },
                factoryProducer = {
                    FragmentViewModelFactory(
                        viewModelFactory,
                        hostFragment,
                        hostFragment.arguments
                            ?: Bundle.EMPTY
                    )
                }
            ).value
        }
    override fun getLayout(): Int
        = R.layout.learning_object_embedd_mission

    override fun onViewReady() {
        // The loading indicator stays up until a later step calls showDataView or showRetryView.
        showProgress()
        // With a null disposable the safe call skips the whole addAll, arguments included, so
        // neither stream is subscribed.
        disposable?.addAll(
            viewerViewModel.linkWelbeTra(
                (content as WelbeTraDetailVo).id,
                content.entityId
            ).subscribeIoObserveMain()
                .doOnNext { status ->
                    if (status is SyncStatus.Failure)
                        // Statuses from this stream are only reported, never shown: its values are
                        // dropped and its errors go to handleThrowable.
                        status.reportError(getTrackingPageName(), ErrorSource.WORKFLOW, ErrorVisibility.USER_FACING)
                }
                .subscribe({}, ::handleThrowable),
            viewerViewModel.galriTia(
                (content as WelbeTraDetailVo).id,
                content.entityId
            )
                .subscribeIoObserveMain()
                .doOnNext { status ->
                    if (status is SyncStatus.Failure) showRetryView()
                }
                .doOnNext { status ->
                    if (status is SyncStatus.Failure) {
                        // A Failure both shows the retry view and is reported. Only Success passes
                        // the filter below, so other statuses are dropped.
                        status.reportError(getTrackingPageName(), ErrorSource.WORKFLOW, ErrorVisibility.USER_FACING)
                    }
                }
                .filter { status -> status is SyncStatus.Success }
                .flatMapMaybe {
                    // Each Success starts one load. A null contentId becomes "" and a null
                    // contentType defaults to LEARNING_OBJECT.
                    viewerViewModel.loadContent(
                        content.contentId ?: "",
                        content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT
                    ).toMaybe().subscribeIoObserveMain()
                }
                .subscribe({ vo ->
                    stopViewModel()
                    vo?.let {
                        // Tracking runs before binding, using the loaded title.
                        trackContentFileAccess(it.title)
                        trackMissionClick(it)
                    }
                    bindMission(vo, content as WelbeTraDetailVo)
                }, { e ->
                    trackContentClose()
                    Timber.e(e)
                    showRetryView()
                })
        )
    }

    private fun trackMissionClick(vo: EmbeddMissionVO) {
        // Only LEARNING_OBJECT content fires the file-viewed event, labelled with the welbeTra
        // type's enum name.
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                vo,
                vo.title,
                vo.welbeTraType.name
            )
        }
    }

    private fun bindMission(vo: EmbeddMissionVO, vo1: WelbeTraDetailVo) {
        // The data view is shown first so the later bindings fill a visible layout.
        showDataView()
        bindViewState(vo, vo1)
        binding.setEmbeddMission(vo)
        setMissionMessage(vo)
        setGoToMissionButton(vo)
    }

    private fun bindViewState(
        vo: EmbeddMissionVO,
        content: WelbeTraDetailVo
    ) {

        val contentViewConfig = ContentViewConfig.fromContent(content)
        // entityContentScoring is a nullable flag where null counts as false. For example,
        // unlocked content with entityContentScoring true, contentScoring true, maxScore 10 and
        // scoreValue 7 posts showScore true, maxScore "10" and score "7".
        val showEntityScore: Boolean =
            content.entityContentScoring == true && (!content.lockedState && content.contentScoring)
        val totalScore = content.maxScore.toString()
        val showTemplateScoring = !content.lockedState && content.showFacto
        val userScore = vo.scoreValue.toString()
        val config = contentViewConfig.copy(
            maxScore = totalScore,
            score = userScore,
            showScore = showEntityScore,
            hasFactoPedia = showTemplateScoring
        )
        viewerViewModel.contentEventBus
            .postContentEvent(ContentEvent.Config2(config))
    }

    private fun setGoToMissionButton(vo: EmbeddMissionVO) {
        // The when covers all five states: NONE and STARTED get the accent button, AWAIT_REVIEW
        // and PASSED the inverted style, and FAILED the re-attempt text.
        when (vo.embedLoStatus) {
            EmbeddWelbeTraState.NONE,
            EmbeddWelbeTraState.STARTED -> showGoToMissionButton()
            EmbeddWelbeTraState.AWAIT_REVIEW,
            EmbeddWelbeTraState.PASSED -> showReviewButton()
            EmbeddWelbeTraState.FAILED -> showRetryMissionButton()
        }
    }

    private fun showGoToMissionButton() {
        binding.primaryButton.setText(R.string.go_to_mission)
        binding.primaryButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.primaryButton.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    com.caltavik.core.ui.R.color.colorAccent
                )
            )
    }

    /**
     * Same text as the go-to button but with the colours swapped: accent text on a white tint.
     */
    private fun showReviewButton() {
        binding.primaryButton.setText(R.string.go_to_mission)
        binding.primaryButton.setTextColor(
            ContextCompat.getColor(
                context,
                com.caltavik.core.ui.R.color.colorAccent
            )
        )
        binding.primaryButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
    }

    private fun showRetryMissionButton() {
        // The accent styling is applied first and the text is then replaced, so calling these in
        // the other order would leave the go-to text.
        showGoToMissionButton()
        binding.primaryButton.setText(R.string.re_attempt_mission)
    }

    private fun setMissionMessage(vo: EmbeddMissionVO) {
        binding.titleView.setText(
            when (vo.embedLoStatus) {
                EmbeddWelbeTraState.NONE,
                EmbeddWelbeTraState.STARTED -> R.string.mission_submission_pending
                EmbeddWelbeTraState.AWAIT_REVIEW -> R.string.mission_submission_submitted
                EmbeddWelbeTraState.PASSED -> R.string.mission_submission_passed
                EmbeddWelbeTraState.FAILED -> R.string.mission_submission_failed
            }
        )
    }

    /**
     * Each of the three helpers sets all three views, so exactly one of content, spinner and
     * bottom bar is visible. The bottom bar serves as the retry view.
     */
    private fun showDataView() = binding.run {
        rootLayout.setVisible(true)
        loadingIndicator.setVisible(false)
        bottomBarBinding.root.setVisible(false)
    }

    private fun showRetryView() = binding.run {
        rootLayout.setVisible(false)
        loadingIndicator.setVisible(false)
        bottomBarBinding.root.setVisible(true)
    }

    private fun showProgress() = binding.run {
        rootLayout.setVisible(false)
        loadingIndicator.setVisible(true)
        bottomBarBinding.root.setVisible(false)
    }

}
