package com.caltavik.android.modules.content.detail.fragment.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.content.di.ContentOrchestrator
import app.contentplayer.ContentItemMarker
import app.contentplayer.ContentPlayerData
import app.contentplayer.ContentPlayerState
import app.contentplayer.RightButtonAction
import app.contentplayer.SkipWelbeTraDialog
import app.databinding3.ContentDetailBinding
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.provider.ContentEventBus
import app.reviewer.di.observeOnMain
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.sync.di.EntityFetchApi
import app.ui2.BaseBindingFragment
import app.util.WelbeTraProcessor
import app.util.handleThrowable
import app.util2.EventBus
import analytics.ModuleContentEvents
import assessment.ui.TimeUpDialogFactory
import com.caltavik.android.base.view.CountDownView.CountDownViewEvent
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.ContentViewWrapper
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.detail.fragment.drawer.AssessmentDrawerFragment
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.EntitySummaryVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.content.R
import com.caltavik.sync.manager.SyncManager
import com.f2prateek.rx.preferences2.RxSharedPreferences
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import galritia.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import relay.NavigationRelay

/**
 * The player of a module's learning objects (or of one learning object): each one is a page of the
 * pager, made by the orchestrator from the content factories; the views report what happens on the
 * content event bus, which this screen turns into the footer, the answer banner, the toolbar and the
 * drawer of the activity, and the moves between learning objects.
 */
class ContentFragment(
    val viewModelFactory: ContentDetailViewModel.Factory,
    private val contentOrchestrator: ContentOrchestrator,
    private val navigator: ContentItemMarker,
    private val contentEventBus: ContentEventBus,
    private val analyticsTracker: AnalyticsTracker,
    private val entityFetchApi: EntityFetchApi,
    private val syncManager: SyncManager,
    private val contentPlayerState: ContentPlayerState,
    private val welbeTraProcessor: WelbeTraProcessor,
    private val rxBus: EventBus,
    private val appSessionStore: AppSessionStore,
    private val preferences: RxSharedPreferences,
    private val deeplinkUrlBuilder: DeeplinkUrlBuilder,
    private val directoryPrefs: DirectoryPrefs,
) : BaseBindingFragment<ContentDetailBinding, ContentDetailViewModel>(R.layout.learning_object_content_view) {

    // The activity's view model: the drawer and the toolbar read the same instance.
    override val viewModel: ContentDetailViewModel by createViewModelLazy(
        ContentDetailViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this, this)
    )

    /** Navigation of this screen's own events (the way back once the module is done). */
    private val playerNavigationEvents = NavigationRelay.create<NavigationEvent>()

    private val pagerAdapter = ContentPagerAdapter()

    // Until the first content arrives the player has no page to show.
    private var awaitingFirstContent = true

    private var timeUpShown = false

    private val intentExtras: Bundle
        get() = activity?.intent?.extras ?: Bundle.EMPTY

    /** The screen the player was opened from ("ENTITY_DETAILS" from a module's screens). */
    val prevScreenName: String
        get() = intentExtras.getString("com.caltavik:ARG:SCREEN_NAME") ?: ""

    /** Opened from a notification: back leads home. */
    fun shouldNavigateToHome(): Boolean = intentExtras.getBoolean("via_notification", false)

    /** Opened from the search of all modules: back leads to the learning dashboard. */
    fun shouldNavigateToLearn(): Boolean = intentExtras.getBoolean("viaRemoteSearch", false)

    /** Opened from a link or a push notification, outside the app's own screens. */
    fun isLaunchedExternally(): Boolean =
        intentExtras.getBoolean("viaDeeplink", false) || intentExtras.getBoolean("via_push_notification", false)

    /** The player state the quiz tracking reads. */
    fun getTrackingContext(): ContentPlayerState = contentPlayerState

    override fun getTrackingPageData(): Map<String, String> = viewModel.getTrackingPageData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentOrchestrator.setFragment(this)
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A swipe selects the learning object; the selection shows it.
                contentOrchestrator.getContentAt(position)?.let { viewModel.updateIndex(it.contentId ?: "", true) }
            }
        })
        viewModel.getElearningObjectLocalDataProvider().observe(viewLifecycleOwner, ::onContentData)
        viewModel.selectedIndex.observe(viewLifecycleOwner) { (welbeTraId, _) -> showContent(welbeTraId) }
    }

    override fun initializeListeners() {
        super.initializeListeners()
        navigator.bind(this, playerNavigationEvents)
        contentEventBus.contentEventStream()
            .observeOnMain()
            .subscribe(ContentEventForwarder(this), ::handleThrowable)
            .addTo(compositeDisposable)
        binding.footer.getActionEvents()
            .subscribe(FooterActionDelegate(this), ::handleThrowable)
            .addTo(compositeDisposable)
        binding.headerView.submitButton.setOnClickListener { openSubmitReview() }
        binding.headerView.closeButton.setOnClickListener { viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer()) }
        // An assessment's time running out: the learner is told how it ended, then sees the result.
        binding.headerView.countDownView.event
            .filter(CountDownEndFilter())
            .flatMap(ModelProvider(viewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showTimeUp, ::handleThrowable)
            .addTo(compositeDisposable)
        contentOrchestrator.resumeCurrentView()
    }

    override fun onStop() {
        navigator.unbind()
        super.onStop()
    }

    override fun onDestroyView() {
        contentOrchestrator.destroyCurrentView()
        super.onDestroyView()
    }

    private fun onContentData(data: ContentPlayerData) {
        contentPlayerState.updateContentPlayerData(data)
        val contents: List<ContentObject> = data.collectLearningObjects(welbeTraProcessor) + listOfNotNull(summaryOf(data))
        contentOrchestrator.setContents(contents)
        pagerAdapter.notifyDataSetChanged()
        bindHeader(data)
        if (awaitingFirstContent) {
            if (contents.isEmpty()) return
            awaitingFirstContent = false
            binding.progressBar.visibility = View.GONE
            viewModel.updateIndex(firstContentId(contents))
        } else {
            // New data of the learning object on screen (its answers, its lock) refreshes its view.
            contentOrchestrator.isCurrentViewCompleted()
        }
    }

    /** The learning object the player was opened on, else the first one not completed, else the first. */
    private fun firstContentId(contents: List<ContentObject>): String {
        val requested = intentExtras.getString("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID").orEmpty()
        if (requested.isNotEmpty() && contents.any { it.contentId == requested }) return requested
        return (contents.firstOrNull { it is WelbeTraDetailVo && it.state != WelbeTraState.COMPLETED } ?: contents.first()).contentId ?: ""
    }

    /** A course ends on its summary page: the learner's result on it, its hall of fame and the module that comes next. */
    private fun summaryOf(data: ContentPlayerData): EntitySummaryVO? {
        val entityVo = data.entityVo?.takeIf { it.entityType == EntityType.COURSE } ?: return null
        return EntitySummaryVO(
            intentExtras.getString("seriesId").orEmpty(), entityVo.id,
            intentExtras.getString("com.caltavik:ARG:Entity:NEXT_ENTITY_ID") ?: "-1",
            intentExtras.getBoolean("com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME", false)
        )
    }

    /** An assessment shows its header: the attempted count, the time left and the way to submit. */
    private fun bindHeader(data: ContentPlayerData) {
        val entityVo = data.entityVo
        val isAssessment = entityVo?.entityType == EntityType.ASSESSMENT && !entityVo.status.isCompletedWithSubmission()
        binding.layout.visibility = if (isAssessment) View.VISIBLE else View.GONE
        if (!isAssessment || entityVo == null) return
        val attempted = data.welbeTraList.count { it.attempted }
        binding.headerView.titleText.text = getString(R.string.answered_count, attempted, data.welbeTraList.size)
        val timeOut = entityVo.timeOutTime
        binding.headerView.countDownView.visibility = if (entityVo.isTimedAssessment() && timeOut != null) View.VISIBLE else View.GONE
        if (entityVo.isTimedAssessment() && timeOut != null) binding.headerView.countDownView.setFutureTimeStamp(timeOut)
    }

    private fun showContent(welbeTraId: String) {
        val index = contentOrchestrator.indexOfContent(welbeTraId)
        if (index < 0) return
        if (binding.pager.currentItem != index) binding.pager.setCurrentItem(index, false)
        // The pager makes the page of the index on its next layout; the view starts once it is there.
        binding.pager.doOnLayout { startContent(index) }
    }

    private fun startContent(index: Int) {
        val content = contentOrchestrator.getContentAt(index) ?: return
        if (binding.pager.findViewById<View>(content.contentId.hashCode()) == null) {
            binding.pager.requestLayout()
            binding.pager.doOnLayout { startContent(index) }
            return
        }
        // The same learning object selected again (the pager's own selection of it) keeps its started view: starting it
        // again would first stop it, and a view that was stopped (the embedded player) waits to be shown again.
        if (contentOrchestrator.getCurrentIndex() == index) return
        contentOrchestrator.startCurrentView(index, false)
        binding.setTitle((content as? WelbeTraDetailVo)?.title ?: "")
        binding.answerView.visibility = View.VISIBLE
    }

    /** Each event of the content views, in the order they were posted. */
    fun onEventReceived(event: ContentEvent) {
        when (event) {
            is ContentEvent.Config2 -> {
                binding.presenter = event.contentViewConfig
                binding.footer.handleEvent(event)
                viewModel.contentEventRelay.accept(event)
            }
            is ContentEvent.Progress -> {
                binding.footer.handleEvent(event)
                // The saved answer goes up to the server with the module's other changes not yet sent.
                contentPlayerState.contentPlayerData?.entityVo?.let { viewModel.syncEntity(it.id, it.entityVersionOrLastPublishedVersion) }
            }
            is ContentEvent.Complete -> binding.footer.handleEvent(event)
            is ContentEvent.SelectedAnswer -> binding.answerView.handleEvent(event)
            is ContentEvent.Next -> showNext()
            is ContentEvent.Back -> showPrevious()
            is ContentEvent.ViewPagerSwipe -> binding.pager.setSwipeEnabled(event.enabled)
            is ContentEvent.Download -> (event.contentObject as? WelbeTraVo)?.let { viewModel.startDownload(it) }
            is ContentEvent.Finish -> {
                viewModel.contentEventRelay.accept(event)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // What the activity shows: its drawer, its toolbar and the orientation of the media.
            is ContentEvent.ToggleDrawer, is ContentEvent.LockDrawer, is ContentEvent.MediaPlayerFullscreen,
            is ContentEvent.ToggleFullscreen -> viewModel.contentEventRelay.accept(event)
            else -> Unit
        }
    }

    /** The footer's buttons. */
    fun handleContentFooterActionEvent(footerEvent: ContentPlayerFooterEvents) {
        when (footerEvent) {
            // The footer's navigation icon opens the drawer of the module's learning objects.
            ContentPlayerFooterEvents.Back -> viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer())
            is ContentPlayerFooterEvents.Navigate -> when (footerEvent.rightButtonAction) {
                RightButtonAction.SKIP -> skipCurrent()
                RightButtonAction.ATTEMPT_LATER -> showNext()
                RightButtonAction.RE_WATCH -> contentOrchestrator.stopAndShowCurrentView()
            }
            ContentPlayerFooterEvents.Refresh -> viewModel.onHintUsed(contentOrchestrator.getCurrentContentId())
            ContentPlayerFooterEvents.LoadScores -> openSupportedDocuments()
            else -> Unit
        }
    }

    /** The footer's factopedia: the learning object's supporting documents (its texts, handouts, files) in their viewer. */
    private fun openSupportedDocuments() {
        val content = contentOrchestrator.getCurrentContent() as? WelbeTraDetailVo ?: return
        ModuleContentEvents.trackFactopediaClicked(contentPlayerState, content)
        startActivity(Intent(requireContext(), SupportedDocumentActivity::class.java).putExtras(bundleOf(
            "fromScreen" to viewModel.getTrackingPageName(),
            "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID" to content.id,
            "com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD" to true,
            "supported_document_transition_fade" to true
        )))
    }

    private fun showNext() {
        val next = contentOrchestrator.getContentAt(contentOrchestrator.getNextIndex())
        if (next != null) viewModel.updateIndex(next.contentId ?: "", true) else finishPlayer()
    }

    private fun showPrevious() {
        contentOrchestrator.getContentAt(contentOrchestrator.getCurrentIndex() - 1)?.let { viewModel.updateIndex(it.contentId ?: "", true) }
    }

    /** Past the last learning object the player closes, back where it was opened from. */
    private fun finishPlayer() {
        playerNavigationEvents.accept(ContentDetailLoader(viewModel, this).invoke(ButtonEvent.CENTER_BUTTON_CLICKED))
        requireActivity().run {
            setResult(android.app.Activity.RESULT_OK, intent)
            finish()
        }
    }

    /** Skipping asks first; a skipped learning object is recorded as such and the next one shown. */
    private fun skipCurrent() {
        val content = contentOrchestrator.getCurrentContent() as? WelbeTraDetailVo ?: return
        SkipWelbeTraDialog(content.type.name.lowercase())
            .showSkipConfirmation(requireActivity())
            .take(1)
            .doOnNext(SkipWelbeTraHandler(this, content))
            .filter(SkipEventMatcher)
            .flatMapSingle { contentOrchestrator.skipCurrentWelbeTra() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> if (result.isRight()) showNext() }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /** The header's submit: the drawer opens on the review of the answers, where they are submitted. */
    private fun openSubmitReview() {
        rxBus.post(AssessmentDrawerFragment.DrawerEvent.SHOW_SUBMIT_VIEW_EVENT)
        viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer())
    }

    private fun showTimeUp(timeUp: assessment.ui.AssessmentTimeUpVo) {
        if (timeUpShown) return
        timeUpShown = true
        val dialog = TimeUpDialogFactory().buildDialog(requireContext(), timeUp)
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "showTimeUpPopUP")
        dialog.buttonEvents
            .doOnNext(CenterButtonAnalyticsHandler(timeUp))
            .filter(CenterButtonClickMatcher)
            .take(1)
            .subscribe({ finishPlayer() }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /** The pages: one wrapper of the orchestrator for each learning object. */
    private inner class ContentPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = contentOrchestrator.getContents().size

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            contentOrchestrator.prepareView(position).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
            contentOrchestrator.removeViewWrapper(position)
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        // A new list of learning objects may move them, so each page is placed anew.
        override fun getItemPosition(item: Any): Int {
            val index = contentOrchestrator.getContents().indexOfFirst { it.contentId.hashCode() == (item as ContentViewWrapper).id }
            return if (index < 0) POSITION_NONE else index
        }
    }
}
