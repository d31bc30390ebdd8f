/*
 * Shows a catalog item for a WelbeTraDetailVo: it loads the item through viewerViewModel, fills in
 * the description and skill chips, and opens the item's web launch URL when the action button is
 * tapped. Each time the item or its progress state changes, dispatchPlayerState posts a fresh
 * ContentEvent.Config2 on the content event bus. When scoring is off and the item is not yet
 * completed, pollScore runs a coroutine that calls markInProgress about every 10 seconds for at
 * most two minutes. That loop shares the pollProgress object with observeGalriTia, and it stops
 * once the state written there counts as completed.
 */
package com.caltavik.android.modules.content.media.syndicate

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.ModuleContentEvents
import app.util2.ModuleType
import app.util2.NetworkStatus
import app.util2.launchWithHandler
import app.databinding3.CatalogContentBinding
import app.provider.ContentEventBus
import app.content.view.WelbeTraContent
import app.content.WelbeTraStatus
import app.reviewer.di.subscribeIoObserveMain
import app.util.LogUtils
import app.util.handleThrowable
import com.google.android.material.chip.Chip
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.webview.ShareIntentHelper
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.core.ui.R
import com.caltavik.content.R as ContentR
import com.caltavik.widgets.R as WidgetsR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import viewmodel2.FragmentViewModelFactory

/**
 * Expects content to be a WelbeTraDetailVo; for any other content onViewReady does nothing, and
 * the action button only opens a URL once catalogContent has been set.
 */
@SuppressLint("ViewConstructor")
class CatalogContentPlayerView(
    fragment: Fragment,
    contentObject: ContentObject,
    private val viewModelFactory: CatalogContentPlayerViewModel.Factory,
    emitter: ContentEventBus,
) : BaseView<CatalogContentPlayerViewModel, CatalogContentBinding>(fragment, contentObject, emitter) {

    /**
     * Sets the WelbeTra id on the view model before any subscription starts.
     */
    override fun onViewReady() {
        (content as? WelbeTraDetailVo)?.let { loVo ->
            getViewModel().setWelbeTraId(loVo.id)

            // All subscriptions are tied to disposable, so if it is null nothing is loaded or
            // observed, but pollScore below still runs.
            disposable?.apply {
                fetchData(loVo).addTo(this)
                // distinctUntilChanged stops an unchanged state from reposting the same config,
                // and each new state replaces catalogContent so a later launch uses the newest
                // URL.
                viewerViewModel.observeContent(loVo)
                    .distinctUntilChanged()
                    .subscribeIoObserveMain()
                    .subscribe(
                        { state ->
                            val item = state.vo
                            catalogContent = item
                            dispatchPlayerState(item, loVo)
                        },
                        { timber.log.Timber.e(it, "Error while calculating score") },
                    ).addTo(this)
                // Only in this mode are the results of the polled progress copied into
                // pollProgress.state, which is the value the pollScore loop checks to stop.
                if (viewerViewModel.isScoringDisabled()) {
                    viewerViewModel.observeGalriTia(loVo, pollProgress)
                        ?.subscribe(
                            { catalogContentVo ->
                                pollProgress.state = catalogContentVo.state
                                LogUtils.logWithStack(
                                    ModuleType.PLAYER.getName(),
                                    "${loVo.catalogSourceId} Show latest score on ui state:${catalogContentVo.state}",
                                )
                                dispatchPlayerState(catalogContentVo, loVo)
                            },
                            ::handleThrowable,
                        )?.addTo(this)
                }
            }
            pollScore(loVo)
        }
    }

    /**
     * Polls the progress of the content until it is completed, giving up after two minutes.
     */
    private fun pollScore(loVo: WelbeTraDetailVo) {
        // Skips polling when scoring is enabled, when the item is already completed, or when
        // viewCoroutineScope is null.
        if (!viewerViewModel.isScoringEnabled() && loVo.state.isCompleted().not()) {
            viewCoroutineScope?.launchWithHandler(Dispatchers.IO, {
                LogUtils.logWithStack(
                    ModuleType.PLAYER.getName(),
                    "${loVo.catalogSourceId} state:${loVo.state} Scheduling polling with timeout of 2 min's",
                )
                // withTimeout ends the block by throwing, so the completion log further down runs
                // only when the loop finishes before the two minutes are up.
                withTimeout(2.minutes) {
                    viewerViewModel.markInProgress(loVo, pollProgress)
                    LogUtils.logWithStack(
                        ModuleType.PLAYER.getName(),
                        "catalogPollProgress.state : ${pollProgress.state}",
                    )
                    // While pollProgress.state is still null the loop falls back to loVo.state,
                    // which this loop never changes.
                    while (isActive &&
                        !(pollProgress.state ?: loVo.state).isCompleted()
                    ) {
                        // pollProgress.active marks a request that is still running, so the loop
                        // checks again every 2 seconds and does not start a second request.
                        while (isActive && pollProgress.active) {
                            LogUtils.logWithStack(
                                ModuleType.PLAYER.getName(),
                                "${loVo.catalogSourceId} Polling paused for 2 sec as polling api for current content is in progress isActive:$isActive",
                            )

                            delay(2.seconds)
                        }
                        LogUtils.logWithStack(
                            ModuleType.PLAYER.getName(),
                            "${loVo.catalogSourceId} Polling paused for 10 sec state:${pollProgress.state} isActive:$isActive",
                        )
                        // If each request clears active quickly, calls land about 10 seconds
                        // apart, so roughly twelve markInProgress calls fit in the two minutes.
                        delay(10.seconds)
                        viewerViewModel.markInProgress(loVo, pollProgress)
                    }
                }
                LogUtils.logWithStack(
                    ModuleType.PLAYER.getName(),
                    "${loVo.catalogSourceId} onCompletion-Polling has stopped",
                )
            }, ::handleThrowable)
        }
    }

    override fun getLayout(): Int = ContentR.layout.catalog_content_player

    /**
     * Builds a viewModels delegate on each call, and reading .value returns the instance cached in
     * the fragment's store. The factory receives the fragment arguments, or an empty Bundle when
     * they are null.
     */
    override fun getViewModel(): CatalogContentPlayerViewModel
        {
            val owner = fragment
            return owner.viewModels<CatalogContentPlayerViewModel> {
                FragmentViewModelFactory(viewModelFactory, owner, owner.arguments ?: Bundle.EMPTY)
            }.value
        }

    /**
     * Null until the first load or observed state, so launchContent does nothing before then.
     */
    private var catalogContent: CatalogContentVo? = null
    /**
     * Shared by markInProgress, observeGalriTia and the pollScore loop.
     */
    private var pollProgress = WelbeTraStatus()
    /**
     * Holds only the latest retry load, so the next retry tap can dispose of it first.
     */
    private var retryDisposable: Disposable? = null

    override fun onBindingCreated() {
        super.onBindingCreated()
        binding.actionButton.setOnClickListener {
            launchContent()
        }
    }
    /**
     * Needs a non-null catalogSourceId. On success it tracks the item, swaps in the content
     * layout, fills the views and posts the config. On failure it tracks a close and shows the
     * error screen.
     */
    private fun fetchData(loVo: WelbeTraDetailVo): Disposable =
        viewerViewModel.getContent(loVo.catalogSourceId!!)
            .subscribeIoObserveMain()
            .subscribe(
                {
                    catalogContent = it
                    trackContentFileAccess(it.title)
                    trackContentOpened(it)
                    showContent()
                    binding.setContent(it)
                    binding.descriptionView.setText(it.description)
                    showSkills(it.skills)
                    stopViewModel()
                    dispatchPlayerState(it, loVo)
                },
                { e ->
                    trackContentClose()
                    showError()
                    timber.log.Timber.e(e, "Unable to load catalog content")
                },
            )

    /**
     * Add chips to the flow layout
     * @param error_view Chips to be added to flow layout
     */
    private fun addChips(error_view: Array<String>) {
        // Adds one chip per entry, in array order.
        error_view.let { array ->
            array.forEach { addChip(it) }
        }
    }

    /**
     * This method creates a textview
     * @param chip The Text to be shown on this chip
     */
    private fun addChip(chip: String) {
        (
            fragment.layoutInflater.inflate(WidgetsR.layout.chip_tagview_item, this, false) as
                Chip
            ).apply {
            text = chip
            isClickable = false
        }.also {
            binding.tagGroup.addView(it)
        }
    }
    /**
     * Skills are comma-separated and not trimmed: "Java, Kotlin" gives the chips "Java" and "
     * Kotlin". An empty string, or one whose first entry is empty such as ",Kotlin", hides both
     * the label and the chip group.
     */
    private fun showSkills(skills: String) {
        if (skills.isEmpty()) {
            binding.levelText.visibility = GONE
            binding.tagGroup.visibility = GONE
        } else {
            skills.split(",").toTypedArray().let {
                // split on a non-empty string always returns at least one element, so only the
                // it[0] test can take the else branch.
                if (it.isNotEmpty() && it[0].isNotEmpty()) {
                    binding.levelText.visibility = VISIBLE
                    binding.tagGroup.visibility = VISIBLE
                    /** Methods called to add these chips **/
                    addChips(it)
                } else {
                    binding.levelText.visibility = GONE
                    binding.tagGroup.visibility = GONE
                }
            }
        }
    }

    private fun trackContentOpened(item: CatalogContentVo) {
        // File-view tracking fires only for learning-object content.
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                item,
                item.title,
                item.welbeTraType.name,
            )
        }
    }

    private fun launchContent() {
        catalogContent?.let {
            ShareIntentHelper.openUrl(context, Uri.parse(it.webLaunchUrl))
        }
        // Progress is published only with scoring enabled, for an item not yet COMPLETED and when
        // content is a WelbeTraDetailVo, right after the URL is opened.
        if (viewerViewModel.isScoringEnabled()) {
            catalogContent?.let { item ->
                if (item.state != WelbeTraState.COMPLETED && content is WelbeTraDetailVo) {
                    viewerViewModel.publishProgress(
                        WelbeTraContent(
                            0L,
                            entityId = (content as WelbeTraDetailVo).entityId,
                            welbeTraId = (content as WelbeTraDetailVo).catalogSourceId!!,
                            cacheable = content.isScoringEnabled(),
                            isLocked = viewerViewModel.isScoringEnabled(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * lockedState turns off the score, skipping, FactoPedia and more options together. For
     * example, allowSkip true with a COMPLETED item still gives canSkip false.
     */
    private fun dispatchPlayerState(item: CatalogContentVo, loVo: WelbeTraDetailVo) {
        val config =
            ContentViewConfig.fromContent(
                loVo,
            ).copy(
                showScore = loVo.entityContentScoring == true && loVo.contentScoring && !loVo.lockedState,
                canSkip = loVo.allowSkip && item.state != WelbeTraState.COMPLETED && !loVo.lockedState,
                score = item.scoreValue.toString(),
                hasFactoPedia = loVo.showFacto && !loVo.lockedState,
                showMoreOptons = !loVo.lockedState,
            )
        viewerViewModel.contentEventBus.postContentEvent(
            ContentEvent.Config2(
                config,
            ),
        )
    }

    /**
     * The content layout and the error container are toggled as a pair, so only one of them is
     * visible at a time.
     */
    private fun showContent() {
        binding.coordinatorLayout.visibility = VISIBLE
        binding.itemModel.container.visibility = GONE
    }

    private fun showError() {
        binding.coordinatorLayout.visibility = GONE
        binding.itemModel.container.visibility = VISIBLE
        binding.itemModel.retryProgress.visibility = GONE
        // The icon and message change depending on whether a network connection is present when
        // the error is shown.
        if (NetworkStatus.isConnected(context)) {
            binding.itemModel.errorIcon.setImageResource(R.drawable.ic_no_data_cloud)
            binding.itemModel.errorText.text = resources.getString(R.string.label_error_retry_screen)
        } else {
            binding.itemModel.errorIcon.setImageResource(R.drawable.ic_no_internet)
            binding.itemModel.errorText.text = resources.getString(R.string.error_no_internet)
        }
        binding.itemModel.retryButton.setOnClickListener {
            binding.itemModel.retryProgress.visibility = VISIBLE
            // Disposes of an earlier retry that is still running, so two loads cannot both write
            // to the view.
            retryDisposable?.dispose()
            // The new load is also added to disposable, so it is cleared along with the view's
            // other subscriptions.
            retryDisposable = fetchData(content as WelbeTraDetailVo).also { d ->
                disposable?.let { d.addTo(it) }
            }
        }
    }
}
