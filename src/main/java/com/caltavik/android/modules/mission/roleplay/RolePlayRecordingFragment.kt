/*
 * Runs a role-play recording screen. It shows either a recording panel with a storage check, or a
 * video player above a horizontal list of saved drafts, and it handles saving, submitting,
 * re-recording and deleting drafts, choosing a transcription language and asking for AI insight.
 * The view model supplies all state as Rx streams. subscribeToViewModel wires each stream to a
 * rendering method and feeds user clicks back as fixed RecordingEvent values into
 * recordingActions. On each entity emission, the learner query is built and stored in both the
 * fragment and the view model, drafts are loaded, then the mission is fetched and rendered. Each
 * DraftType view state decides which containers are visible. Most subscriptions are scoped to the
 * view through compositeDisposable, while a few sit in the view model's persistentDisposable so
 * they outlive a recreated view.
 */
package com.caltavik.android.modules.mission.roleplay

import analytics.ModuleViewedEvents
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.BR
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.beans.responses.login.TranscriptionLanguage
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.media.video.VideoView
import com.caltavik.android.modules.content.media.video.VideoViewModel
import com.caltavik.android.modules.mission.base.InsightGenerationStatusBottomSheet
import com.caltavik.android.modules.mission.base.InsightStatusView
import com.caltavik.android.vos.ExternalVideoVO
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.mission.entity.RolePlayMissionVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.mission.learner.R
import app.databinding4.RolePlayRecordingScreenBinding
import aldevan.DraftItemDelegate
import drafts.NewDraftItemDelegate
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorCloud
import app.error.state.UnstableInternet
import filter.FilterBottomSheetFragment
import mission.insight.BaseInsightFragment
import mission.insight.InsightGenerationBottomSheetAction
import mission.insight.InsightSheetClickAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.provider.ContentEventBus
import app.navigation5.NavigationEvent
import app.navigation5.AppNavEvent
import app.ui2.showErrorsAsToast
import app.di.mission.EmptyState
import app.di.mission.FilePathNotFoundState
import app.di.mission.RolePlayNavigationTarget
import recording.RolePlayTranscriptionErrorInit
import app.di.mission.TranscriptionLanguageUpdatedState
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.result.submitWhenOnline
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleClicks
import app.mission.notification.DraftTarget
import fragment.showErrorSnackbar
import fragment.showErrorToast
import fragment.showSnackbar
import app.session.AppSessionStore
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.CoachingMissionQueryBuilder
import app.util.LogUtils
import app.util.PermissionUtils
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import video.pauseVideo
import viewmodel2.FragmentViewModelFactory
import ui.fragments.setVisibilityIfPresent

/**
 * Takes its collaborators through the constructor rather than a no-argument constructor, so
 * Android can only recreate it through a FragmentFactory that supplies these four values.
 */
class RolePlayRecordingFragment(
    private val viewModelFactory: RolePlayRecordingFragmentViewModel.Factory,
    private val userContext: AppSessionStore,
    private val navigator: RolePlayNavigationTarget,
    private val videoViewModelFactory: VideoViewModel.VideoViewModelFactory,
) : BaseInsightFragment<RolePlayRecordingScreenBinding, RolePlayRecordingFragmentViewModel>(R.layout.role_play_recording_fragment) {

    /**
     * The view model is built lazily from the injected factory, with this fragment as the
     * saved-state owner and the fragment arguments (or an empty bundle) as its default arguments.
     */
    override val viewModel: RolePlayRecordingFragmentViewModel by viewModels { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }
    /**
     * Created in setupRecordingList and set back to null in onDestroy; the item-click handler and
     * submitRecordingList both go through this field, so both do nothing once it is null.
     */
    private var recyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>? = null
    /**
     * Exists only between onViewCreated and onDestroyView; it starts with an empty external video
     * and gets a real URI only through setVideoUri.
     */
    private var videoView: VideoView? = null
    /**
     * Filled by loadLearnerQuery on each entity emission; while it is null, insight clicks are
     * never subscribed and onInsightSheetAction ignores every action.
     */
    private var learnerQueryData: CoachingMissionLearnerQueryData? = null
    /**
     * Holds the current insight-click subscription so the next entity emission can remove it
     * before subscribing again.
     */
    private var insightClickDisposable: Disposable? = null
    /**
     * Holds the current mission subscription for the same reason; CompositeDisposable.remove also
     * disposes the removed subscription.
     */
    private var missionDisposable: Disposable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and is always enabled, so it takes
        // over back presses for as long as the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With an unsaved draft, back does not leave the screen; it sends
                    // RecordingEvent.Started into recordingActions, and the view model decides
                    // what follows. Otherwise a GoBack navigation event is pushed.
                    if (viewModel.unsavedDraft() != null) {
                        viewModel.recordingActions().onNext(RecordingEvent.Started(this@RolePlayRecordingFragment))
                    } else {
                        viewModel.navigationEvents().accept(AppNavEvent.GoBack())
                    }
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Republishes every activity result on the shared ActivityResultRelay, so any subscriber
        // to that relay receives results that arrive at this fragment.
        ActivityResultRelay.instance.publish(ActivityResult(requestCode, resultCode, data))
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView has normally released and cleared videoView already, so this call only
        // matters if that path was skipped. The binding is read with a null-safe call because the
        // view may already be gone.
        videoView?.release()
        recyclerAdapter = null
        bindingOrNull?.multipleDraftsView?.draftsRv?.adapter = null
    }

    override fun onDestroyView() {
        // The player is released and the container emptied while the binding is still used here,
        // and all of this happens before super.onDestroyView runs.
        videoView?.release()
        videoView = null
        binding.videoContainer.removeAllViews()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the player and re-sends a Configured action with openSettings false on every
        // start, so the permission state is checked again after the user returns from elsewhere.
        videoView?.start()
        subscribeToPendingAction()
    }

    override fun onStop() {
        super.onStop()
        videoView?.pauseVideo()
        // Undoes the navigator binding made by navigator.navigate in subscribeToViewModel, so
        // navigation events are not handled while the fragment is stopped.
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Starts from the module-viewed event parameters and adds a stream of "coaching" and the
        // redirect source; without an entity, an empty map is tracked.
        viewModel.entity()?.let {
            val moduleMap = ModuleViewedEvents.moduleViewedEvent(it).eventParams.toMutableMap()
            moduleMap["stream"] = "coaching"
            moduleMap["redirected_from"] = viewModel.redirectedFrom()
            return moduleMap
        }
        return mapOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the media source type only when arguments exist; a fragment created without
        // arguments skips this.
        arguments?.putString(
            "MEDIA_SOURCE_ACTIVITY_TYPE",
            MediaContext.HOME_MEDIA.name
        )
        // Removes any earlier player first, so a recreated view never stacks two players in the
        // container.
        binding.videoContainer.removeAllViews()
        videoView = VideoView(
            this,
            ExternalVideoVO(""),
            videoViewModelFactory,
            ContentEventBus(), autoPlay = false
        )
        binding.videoContainer.addView(videoView)
        setupRecordingList()
        // transcriptionState may be null, in which case the transcription panel is never bound
        // from here.
        viewModel.transcriptionState()?.observe(viewLifecycleOwner) {
            binding.transcriptionVo = it
        }
    }

    private fun setupRecordingList() {
        // Draft cards scroll sideways. DraftItemDelegate and NewDraftItemDelegate are both
        // registered, so the list can hold existing drafts alongside the new-draft card.
        binding.multipleDraftsView.draftsRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        builder.add(DraftItemDelegate())
        builder.add(NewDraftItemDelegate())
        recyclerAdapter = ItemListAdapter(builder)
        binding.multipleDraftsView.draftsRv.adapter = recyclerAdapter
    }

    override fun onInsightSheetAction(
        insightGenerationBottomSheet: InsightGenerationStatusBottomSheet,
        insightGenerationBottomSheetAction: InsightGenerationBottomSheetAction
    ) {
        val roleplayVM = viewModel
        // If learner query data has not been loaded yet, the method returns at once, so TRY_AGAIN,
        // CLOSE and VIEW_AI_INSIGHT all do nothing until then.
        val query = learnerQueryData ?: return
        when (insightGenerationBottomSheetAction.insightGenerationBottomSheetClickAction) {
            // Retrying rebuilds the insight request from the current submission, insight entity
            // and mission, together with the status carried by the sheet action.
            InsightSheetClickAction.TRY_AGAIN -> roleplayVM.generateInsight(
                query,
                roleplayVM.submissionEntity(),
                insightGenerationBottomSheetAction.insightStatusVo,
                roleplayVM.insightEntity(),
                roleplayVM.mission()
            )
            InsightSheetClickAction.CLOSE -> insightGenerationBottomSheet.dismiss()
            InsightSheetClickAction.VIEW_AI_INSIGHT -> {
                insightGenerationBottomSheet.dismiss()
                selectInsightAction(insightGenerationBottomSheetAction.insightStatusVo)
            }
            else -> {}
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val roleplayVM = viewModel
        // Submission and insight status are wired before the other streams; both only add
        // subscriptions to compositeDisposable.
        subscribeSubmission(roleplayVM)

        subscribeAiInsightStatus(roleplayVM)

        // distinctUntilChanged prevents a scroll when the same position is emitted again. delay
        // runs on RxJava's computation scheduler, which is why observeOnMain must come before the
        // RecyclerView is touched. For example, a selection of index 2 scrolls the list to the
        // third card one second later.
        roleplayVM.selectedDraftPosition()
            .distinctUntilChanged()
            .delay(1, TimeUnit.SECONDS)
            .observeOnMain()
            .subscribe(
                {
                    binding.multipleDraftsView.draftsRv.smoothScrollToPosition(it)
                },
                ::handleThrowable
            ).addTo(compositeDisposable)

        compositeDisposable.addAll(

            // Learner query data loaded
            roleplayVM.entityStream()
                .subscribeOnIo()
                .map {
                    // Runs on the IO scheduler because of subscribeOnIo above; it builds the
                    // learner query from the session and the current entity.
                    loadLearnerQuery()
                    it
                }.observeOnMain()
                .map {
                    // Each entity emission replaces the insight click subscription.
                    subscribeGenerateInsight(viewModel)
                    it
                }
                .observeOnIo()
                .switchMap {
                    roleplayVM.loadDrafts(it)
                }
                .subscribe(
                    { refreshMission(roleplayVM) },
                    ::handleThrowable
                ),

            roleplayVM.permissionResults().subscribe(
                {
                    // Each permission result is drawn into the permission-denied panel of the
                    // binding.
                    PermissionUtils.showPermissionDenied(it, binding.permissionDeniedView.mainView)
                },
                ::handleThrowable
            ),

            roleplayVM.draftUpdates().subscribe(
                {
                    roleplayVM.onDraftUpdated(it)
                },
                ::handleThrowable
            ),

            roleplayVM.viewStates().subscribeIoObserveMain().subscribe(
                {
                    renderViewState(it, roleplayVM)
                },
                ::handleThrowable
            ),

            roleplayVM.draftSavedResults().subscribeIoObserveMain().subscribe(
                {
                    if (it) {
                        showSnackbar(
                            this,
                            R.layout.voice_over_ppt_draft_saved_success
                        )
                    }
                },
                ::handleThrowable
            ),

            binding.multipleDraftsView.draftsRv.itemClickObserver.subscribe(
                {
                    val clickedItemRole: RecyclerRowItem<String>? =
                        recyclerAdapter?.getItemAt(it.position)
                    clickedItemRole?.let { recyclerRowItem ->
                        roleplayVM.onDraftItemClicked(recyclerRowItem)
                    } ?: LogUtils.logError("roleplay", "Clicked item not found")
                },
                ::handleThrowable
            ),

            roleplayVM.selectionChanges().subscribeIoObserveMain().subscribe(
                {},
                ::handleThrowable
            ),

            roleplayVM.recordingUpdates().subscribe(
                {},
                ::handleThrowable
            ),

            roleplayVM.uploadUpdates().subscribeIoObserveMain().subscribe(
                {},
                ::handleThrowable
            ),

            roleplayVM.stopPlaybackEvents().subscribe(
                {
                    videoView?.stopPlayback()
                },
                ::handleThrowable
            ),

            roleplayVM.loadingState()
                .subscribeMainObserveMain()
                .subscribe {
                    if (it) {
                        // Shows a loading dialog with the shared loading and app-name strings
                        // while the flag is true, and hides it on false.
                        showLoading(
                            com.caltavik.core.ui.R.string.loading,
                            com.caltavik.core.ui.R.string.app_name
                        )
                    } else {
                        hideLoading()
                    }
                }
        )
        // These subscriptions live in the view model's persistentDisposable, not in
        // compositeDisposable. They are added only while that container is empty, so a recreated
        // view does not subscribe to these updates a second time.
        if (roleplayVM.persistentDisposable().size() == 0) {
            // The size check is the only guard, so if the view model clears this container, the
            // next view creation subscribes again.
            roleplayVM.persistentDisposable()
                .addAll(
                    roleplayVM.transcriptionUpdates()
                        .subscribeIoObserveMain()
                        .subscribe(
                            {},
                            ::handleThrowable
                        ),
                    roleplayVM.languageUpdates()
                        .subscribeIoObserveMain()
                        .subscribe(
                            {},
                            ::handleThrowable
                        ),
                    roleplayVM.insightUpdates().subscribeIoObserveMain().subscribe(
                        {},
                        ::handleThrowable
                    )
                )
        }
        // Click wiring and navigation binding come before onViewReady, so subscribers are already
        // attached when the view model is told the view is ready.
        subscribeRecordingClicks(roleplayVM)
        navigator.navigate(this, roleplayVM.navigationEvents())

        roleplayVM.onViewReady()

        subscribeTranscriptionLanguage(roleplayVM)
    }

    private fun subscribeTranscriptionLanguage(roleplayVM: RolePlayRecordingFragmentViewModel) {
        val view = binding.noDraftTranscript
        val draftView = binding.multipleDraftsView.multiDraftTranscript

        // The language can be changed from both transcript panels (the one without drafts and the
        // one inside the drafts view), and each panel has a label and a value view, so four click
        // sources open the same filter.
        view.recordingLanguageTv
            .clicks()
            .mergeWith(view.recordingLanguageValueTv.clicks())
            .mergeWith(draftView.recordingLanguageTv.clicks())
            .mergeWith(draftView.recordingLanguageValueTv.clicks())
            .throttleClicks()
            .subscribeMainObserveMain()
            .map { roleplayVM.transcriptionLanguages() }
            .subscribe(
                { showLanguageFilter(it) },
                ::handleThrowable
            ).addTo(compositeDisposable)

        // Retry text and retry button in both panels trigger the same transcription retry,
        // throttled like the language clicks.
        Observable.merge(
            binding.noDraftTranscript.retryText.clicks(),
            binding.noDraftTranscript.retryButton.clicks(),
            binding.multipleDraftsView.multiDraftTranscript.retryText.clicks(),
            binding.multipleDraftsView.multiDraftTranscript.retryButton.clicks()
        )
            .throttleClicks()
            .subscribe(
                { roleplayVM.retryTranscription() },
                ::handleThrowable
            ).addTo(compositeDisposable)
    }

    private fun subscribeAiInsightStatus(roleplayVM: RolePlayRecordingFragmentViewModel) {
        roleplayVM.insightStatusStream()
            .observeOnMain()
            .subscribe(
                {
                    // The pair's first and second values are passed straight to the status view,
                    // which draws the insight state.
                    binding.insightStatusView.setStatus(it.first, it.second)
                },
                ::handleThrowable
            )
            .addTo(compositeDisposable)
    }

    private fun subscribeMission(roleplayFragment: RolePlayRecordingFragmentViewModel) {
        // Removing the previous subscription from the composite also disposes it, so repeated
        // refreshMission calls never leave two mission subscriptions alive.
        missionDisposable?.let { compositeDisposable.remove(it) }
        missionDisposable = roleplayFragment.missionStream()
            .subscribeIoObserveMain()
            .subscribe(
                {
                    // Binds the mission to the layout variable, then rebuilds the draft list from
                    // the view model, so the list always follows the latest mission emission.
                    binding.setVariable(BR.rolePlayMission, it)
                    submitRecordingList(roleplayFragment)
                },
                ::handleThrowable
            ).addTo(compositeDisposable)

        // fetchMission is called only after the subscription exists, with the learner query data
        // loaded by loadLearnerQuery, which may be null.
        roleplayFragment.fetchMission(learnerQueryData)
    }

    private fun subscribeGenerateInsight(roleplayVM: RolePlayRecordingFragmentViewModel?) {
        // Both the view model and the learner query must be non-null; if either is missing, the
        // previous insight subscription is left as it is and no new one is made.
        roleplayVM?.also { model ->
            learnerQueryData?.also { data ->
                insightClickDisposable?.let { compositeDisposable.remove(it) }
                insightClickDisposable = binding.insightStatusView.clickListener
                    .subscribe(
                        { clickEvent ->
                            when (clickEvent) {
                                is InsightStatusView.InsightClickEvent.InsightClick -> {
                                    // An InsightClick starts insight generation for the tapped
                                    // status; a ViewClick opens the existing insight through
                                    // selectInsightAction instead.
                                    model.generateInsight(
                                        data,
                                        model.submissionEntity(),
                                        clickEvent.insightStatus,
                                        model.insightEntity(),
                                        model.mission()
                                    )
                                }

                                is InsightStatusView.InsightClickEvent.ViewClick -> {
                                    selectInsightAction(clickEvent.insightStatus)
                                }
                            }
                        },
                        ::handleThrowable
                    )
                    .addTo(compositeDisposable)
            }
        }
    }

    private fun showLanguageFilter(list: List<TranscriptionLanguage>) {
        val filterBottomSheetFragment = FilterBottomSheetFragment()
        // The sheet gets the language filter options and the entry for the language currently
        // bound to the transcription view, so that entry shows as selected.
        filterBottomSheetFragment.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to true,
            "showCloseButton" to false,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to viewModel.buildLanguageFilters(list),
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to
                    getString(R.string.select_recording_language),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to
                    viewModel.selectedLanguageFilter(list, binding.transcriptionVo?.transcriptionLanguage)
        )

        // The chosen filters come back as an observable result. Only the first filter's first
        // value is used, and an empty result does nothing.
        val observable = filterBottomSheetFragment.showForResult(childFragmentManager, filterBottomSheetFragment.tag)
        observable.subscribe(
            { filters: List<Filter> ->
                filters.getOrNull(0)?.values?.let { filterList ->
                    val selectedLanguage = binding.transcriptionVo
                        ?.transcriptionLanguage
                    filterList.firstOrNull()?.let {
                        // Picking the language already in use only closes the sheet. For example,
                        // with current key "en" and picked value "en", no update is sent, while a
                        // pick of "fr" goes to updateTranscriptionLanguage with the sheet passed
                        // along.
                        if (selectedLanguage
                                ?.key == it.value
                        ) {
                            filterBottomSheetFragment.dismiss()
                        } else {
                            viewModel.updateTranscriptionLanguage(filterBottomSheetFragment, it)
                        }
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    private fun showStorageStatus(rolePlayMissionVo: RolePlayMissionVo) {
        rolePlayMissionVo.let {
            // renderViewState sets the loader and labels before calling this, and both branches
            // then hide the loader, so the final visibility is decided here.
            if (it.isInternalSpaceAvailable) {
                binding.storageCheckTv.text =
                    getString(R.string.storage_check_success)
                binding.storageCheckTv.setVisibilityIfPresent(View.VISIBLE)
                binding.storageCheckLoader.setVisibilityIfPresent(View.INVISIBLE)
                binding.startRecordingTv.setVisibilityIfPresent(View.VISIBLE)
                binding.storageErrorTv.setVisibilityIfPresent(View.INVISIBLE)
                binding.viewDraftsTv.setVisibilityIfPresent(View.GONE)
            } else {
                // The failure text is formatted with the mission's required space threshold. The
                // view-drafts link shows only when drafts exist and is GONE otherwise.
                binding.storageErrorTv.text = getString(
                    R.string.storage_check_failed,
                    it.thresholdSpaceRequired
                )
                binding.storageCheckTv.setVisibilityIfPresent(View.INVISIBLE)
                binding.storageCheckLoader.setVisibilityIfPresent(View.INVISIBLE)
                binding.startRecordingTv.setVisibilityIfPresent(View.INVISIBLE)
                binding.storageErrorTv.setVisibilityIfPresent(View.VISIBLE)
                binding.viewDraftsTv.setVisibilityIfPresent(it.isDraftPersent.toVisibilityOrGone())
            }
        }
    }

    private fun renderViewState(
        rolePlayViewState: DraftType,
        roleplayVM: RolePlayRecordingFragmentViewModel
    ) {
        LogUtils.logDebug("roleplay", "displayViewState : ${rolePlayViewState.name}")
        // Each DraftType state sets the whole group of containers explicitly, so a switch between
        // states leaves no view from the previous state showing.
        when (rolePlayViewState) {
            is DraftType.NoDraftRecordNew -> {
                // Recording with no drafts: the video and insight views are hidden, and the
                // storage check starts visible with its loader until showStorageStatus settles it.
                binding.let {
                    it.insightStatusView
                        .setVisibilityIfPresent(View.GONE)
                    it.videoContainer.setVisibilityIfPresent(View.GONE)
                    it.recordingContainer.setVisibilityIfPresent(View.VISIBLE)
                    it.saveDraftView.saveDraftContainer
                        .setVisibilityIfPresent(View.GONE)

                    binding
                        .multipleDraftsView.draftCountTv
                        .setVisibilityIfPresent(View.GONE)

                    it.multipleDraftsView.draftActionsView
                        .setVisibilityIfPresent(View.GONE)

                    it.backToDraftsTv
                        .setVisibilityIfPresent(View.GONE)

                    it.storageCheckTv
                        .setVisibilityIfPresent(View.VISIBLE)
                    it.storageCheckLoader
                        .setVisibilityIfPresent(View.VISIBLE)
                    it.storageErrorTv
                        .setVisibilityIfPresent(View.INVISIBLE)
                    it.startRecordingTv
                        .setVisibilityIfPresent(View.VISIBLE)
                }
                showStorageStatus(roleplayVM.rolePlayMission())
            }

            is DraftType.AllDraft -> {
                // All drafts: the player is shown, and the insight status is visible only when the
                // state's exclusive flag is true.
                binding.let {
                    it.insightStatusView
                        .setVisibilityIfPresent(rolePlayViewState.exclusive.toVisibilityOrGone())
                    it.videoContainer.setVisibilityIfPresent(View.VISIBLE)
                    it.recordingContainer.setVisibilityIfPresent(View.GONE)
                    it.saveDraftView.saveDraftContainer
                        .setVisibilityIfPresent(View.GONE)

                    binding
                        .multipleDraftsView.draftCountTv
                        .setVisibilityIfPresent(View.VISIBLE)

                    it.multipleDraftsView.draftActionsView
                        .setVisibilityIfPresent(View.VISIBLE)

                    it.backToDraftsTv
                        .setVisibilityIfPresent(View.GONE)

                    // The count comes from the mission's full draft list; with three drafts,
                    // draft_count is formatted with 3.
                    binding
                        .multipleDraftsView.draftCountTv
                        .text = getString(R.string.draft_count, roleplayVM.rolePlayMission().allDrafts.size)

                    // The player is pointed at the selected draft's video only when its path is
                    // non-empty; otherwise the previous URI stays and an error is logged.
                    roleplayVM.selectedDraft()
                        ?.let { draft ->
                            if (!TextUtils.isEmpty(draft.videoPath)) {
                                setVideoUri(draft.videoPath)
                            } else {
                                LogUtils.logError("roleplay", "Video url is empty")
                            }
                        } ?: LogUtils.logError("roleplay", "None of the draft is selected")
                }
            }

            is DraftType.AllDraftRecordNew -> {
                // Recording a new draft while drafts exist: same as the no-draft case, except the
                // back-to-drafts link is visible.
                binding.let {
                    it.insightStatusView
                        .setVisibilityIfPresent(View.GONE)
                    it.videoContainer.setVisibilityIfPresent(View.GONE)
                    it.recordingContainer.setVisibilityIfPresent(View.VISIBLE)
                    it.saveDraftView.saveDraftContainer
                        .setVisibilityIfPresent(View.GONE)

                    binding
                        .multipleDraftsView.draftCountTv
                        .setVisibilityIfPresent(View.GONE)

                    it.multipleDraftsView.draftActionsView
                        .setVisibilityIfPresent(View.GONE)

                    it.backToDraftsTv
                        .setVisibilityIfPresent(View.VISIBLE)

                    it.storageCheckTv.setVisibilityIfPresent(View.VISIBLE)
                    it.storageCheckLoader.setVisibilityIfPresent(View.VISIBLE)
                    // The storage error label is shown here, but showStorageStatus then resets its
                    // visibility according to the available space.
                    it.storageErrorTv.setVisibilityIfPresent(View.VISIBLE)
                    it.startRecordingTv.setVisibilityIfPresent(View.VISIBLE)
                }
                showStorageStatus(roleplayVM.rolePlayMission())
            }

            is DraftType.SaveDraft -> {
                // Nothing changes on screen unless an unsaved draft exists and its video path is
                // non-empty; each missing piece is only logged.
                roleplayVM.unsavedDraft()?.let {
                    if (!TextUtils.isEmpty(it.videoPath)) {
                        // Loads the unsaved recording into the player, then shows the save-draft
                        // panel with its re-record option in place of the recording panel.
                        setVideoUri(it.videoPath)

                        binding.insightStatusView
                            .setVisibilityIfPresent(View.GONE)
                        binding.videoContainer.setVisibilityIfPresent(View.VISIBLE)
                        binding.recordingContainer.setVisibilityIfPresent(View.GONE)

                        binding
                            .multipleDraftsView.draftCountTv
                            .setVisibilityIfPresent(View.GONE)

                        binding.saveDraftView.saveDraftContainer
                            .setVisibilityIfPresent(View.VISIBLE)

                        binding
                            .saveDraftView.reRecordTv
                            .setVisibilityIfPresent(View.VISIBLE)

                        binding
                            .multipleDraftsView.draftActionsView
                            .setVisibilityIfPresent(View.GONE)

                        binding.backToDraftsTv
                            .setVisibilityIfPresent(View.GONE)
                    } else {
                        LogUtils.logError(
                            "roleplay",
                            "Unsaved draft video path not found"
                        )
                    }
                } ?: LogUtils.logError("roleplay", "Unsaved draft not found")
            }
        }
    }

    private fun submitRecordingList(roleplayFragment: RolePlayRecordingFragmentViewModel) {
        // Replaces the list with the view model's current draft items; this does nothing while the
        // adapter is null.
        recyclerAdapter?.updateItems(roleplayFragment.draftItems())
    }

    private fun setVideoUri(videoUri: String?) {
        // A null URI is ignored, and nothing happens once the player has been released and
        // cleared.
        videoUri?.let { videoView?.setUri(it) }
    }

    private fun loadLearnerQuery() {
        // The result is kept in the fragment for insight actions and submission, and it is copied
        // into the view model, which submitLearnerQuery later reads back.
        learnerQueryData = CoachingMissionQueryBuilder.buildLearnerQuery(
            userContext,
            viewModel.entity()
        )
        viewModel.setLearnerQueryData(learnerQueryData)
    }

    private fun selectInsightAction(insightStatus: DraftTarget) {
        viewModel.openInsight(insightStatus)
    }

    override fun handleError(errorMessage: ErrorMessage) {
        // Transcription start failures and missing file paths show a snackbar; connectivity,
        // unexpected and language-update messages show a toast; EmptyState switches to the empty
        // view; all other messages are ignored.
        when (errorMessage) {
            RolePlayTranscriptionErrorInit,
            FilePathNotFoundState,
            -> {
                showErrorSnackbar(this, errorMessage)
            }

            NoInternetRetry,
            UnexpectedErrorCloud,
            UnstableInternet,
            TranscriptionLanguageUpdatedState,
            -> {
                this@RolePlayRecordingFragment.showErrorToast(errorMessage)
            }

            EmptyState -> {
                showEmptyState()
            }

            else -> {}
        }
    }

    private fun refreshMission(roleplayVM: RolePlayRecordingFragmentViewModel) {
        // submitLearnerQuery must run after loadLearnerQuery has stored non-null data in the view
        // model, because it unwraps that value with !! and throws on null.
        submitLearnerQuery()
        subscribeMission(roleplayVM)
    }

    private fun subscribeToPendingAction() {
        // Despite the name, this sends one Configured action with openSettings false into
        // recordingActions; it subscribes to nothing.
        viewModel.recordingActions().onNext(createSettingsAction(false))
    }

    private fun subscribeSubmission(viewModel1: RolePlayRecordingFragmentViewModel) {
        val viewModel = viewModel1
        // Both submit buttons feed this chain: throttled clicks, an online step, errors shown as
        // toasts, a confirmation, then the submission itself.
        submitDraftClicks()
            .throttleClicks()
            .submitWhenOnline(requireContext())
            .showErrorsAsToast(requireContext())
            .switchMap {
                viewModel.confirmSubmission(this)
            }
            .filter { it }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnNext {
                viewModel.onSubmissionStarted()
            }
            .flatMap {
                viewModel.submitDraft(learnerQueryData)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A false result shows the submission error toast; onSubmissionCompleted is called
                // whether the submission succeeded or failed.
                if (!it) {
                    Toast.makeText(context, R.string.submission_error, Toast.LENGTH_SHORT).show()
                }
                viewModel.onSubmissionCompleted()
            }
            .let { compositeDisposable.add(it) }
    }

    private fun submitLearnerQuery() {
        viewModel.also {
            // The query is read back from the view model, where loadLearnerQuery stored it, and is
            // fired with an empty subscribe; the disposable goes into compositeDisposable.
            compositeDisposable.add(
                it.submitLearnerQuery(it.learnerQueryData()!!)
                    .subscribe()
            )
        }
    }

    private fun createSettingsAction(openSettings: Boolean): RecordingEvent.Configured {
        // The second flag is true when the permission button currently reads go_to_settings.
        // openSettings is true only when that button itself is clicked.
        return RecordingEvent.Configured(
            this,
            binding.permissionDeniedView.actionButton.text.toString() == getString(com.caltavik.core.ui.R.string.go_to_settings),
            openSettings
        )
    }

    private fun submitDraftClicks(): Observable<Unit> {
        // The first-time submit button in the save-draft panel and the second-time submit button
        // in the drafts view both trigger the same submission.
        return binding.saveDraftView.submitDraftTv
            .clicks()
            .mergeWith(binding.multipleDraftsView.submitDraftSecondTimeTv.clicks())
    }

    private fun subscribeRecordingClicks(roleplayVM: RolePlayRecordingFragmentViewModel) {
        // Each view is paired with a fixed RecordingEvent, and its throttled clicks are mapped to
        // that event and pushed directly into recordingActions; the view model interprets each
        // event.
        arrayListOf(
            binding.saveDraftView.saveDraftTv to RecordingEvent.Reset(),
            binding.viewDraftsTv to RecordingEvent.Cancelled(),
            binding.closeScreenIv to RecordingEvent.Started(this),
            binding.multipleDraftsView.recordNewDraftTv to RecordingEvent.Failed(this),
            binding.startRecordingTv to RecordingEvent.Failed(this),
            binding.saveDraftView.deleteDraftTv to RecordingEvent.Stopped(this),
            binding.saveDraftView.deleteDraftIv to RecordingEvent.Stopped(this),
            binding.saveDraftView.reRecordTv to RecordingEvent.Paused(this),
            binding.backToDraftsTv to RecordingEvent.Idle(),
        ).forEach { pair ->
            pair.first
                .clicks()
                .throttleClicks()
                .map { pair.second }
                .subscribe(roleplayVM.recordingActions())
        }
        // Manage drafts opens the drafts of every mission on this device.
        binding.multipleDraftsView.manageDraftTv.clicks().throttleClicks().subscribe { roleplayVM.openManageDrafts() }
        // The permission action button sends a Configured action with openSettings true, so the
        // view model can tell this click apart from the automatic check in onStart.
        binding.permissionDeniedView.actionButton
            .clicks()
            .throttleClicks()
            .map { createSettingsAction(true) }
            .subscribe(roleplayVM.recordingActions())

        // closeScreenIv also appears in the list above; this later clicks() replaces that click
        // listener, so each click sends Started once.
        binding.closeScreenIv.clicks()
            .throttleClicks()
            .map { RecordingEvent.Started(this) }
            .subscribe(roleplayVM.recordingActions())
    }
}
