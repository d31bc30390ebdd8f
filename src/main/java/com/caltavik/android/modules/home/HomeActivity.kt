/*
 * The activity hosts the learner home navigation graph and wires the toolbar menu, analytics, deep
 * links and offline-hub notifications around one NavController. onCreate finds the controller,
 * attaches screen tracking and starts user-context initialization; only when that succeeds are the
 * graph and the landing navigation set up. onStart binds the navigator and the Rx streams into a
 * CompositeDisposable made for that start, which onStop disposes. activityConfig is shared state:
 * the notification count stream, the destination config and fullscreen toggling write it, the menu
 * callbacks read it, and it is carried across recreation in the saved-instance bundle. Each
 * onResume restarts a coroutine that turns offline-hub save results into system notifications and
 * marks those hubs as notified.
 */
package com.caltavik.android.modules.home

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.TooltipCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.binding.LearnerHomeBaseBinding
import app.campaign.CampaignFinder
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.harley_davidson.hdu.R
import com.caltavik.android.base.activity.BaseActivity
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.android.vos.profile.ProfileMode
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import app.util2.EventBus
import utils.launchSafely
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ShareEmailMismatch
import app.error.state.ShareGenericError
import downloader.MTDownloader
import app.home.HomeNavigationContract
import app.home.config
import app.home.setupNavigation
import analytics.TabClickTracker
import app.viewmodel.NotificationHelper as OfflineHubNotifier
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import app.deeplink.branch.BranchDeeplinkHandler
import logging.Logger2.Companion.logException
import app.navigation5.ScreenDestination
import app.factory.notification.NotificationHelper
import analytics3.ReferralSource
import analytics3.buildReferrerEvent
import analytics3.sendEvent
import app.reviewer.di.subscribeIoObserveMain
import app.session.FelixSdkManager
import app.session.AppSessionStore
import app.session.StringHolder
import activity.createErrorSnackbar
import coaching.upload.UploadManager
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.ScreenMode
import app.util.handleThrowable
import app.util.logDebug
import viewmodel2.FragmentViewModelFactory

class HomeActivity : BaseActivity<LearnerHomeBaseBinding>() {

    /**
     * Bound in onStart to the nav controller and the view model's navigation events, and unbound
     * in onStop.
     */
    @Inject
    protected lateinit var navigator: HomeNavigationContract

    @Inject
    lateinit var viewModelFactory: HomeActivityViewModel.Factory

    @Inject
    lateinit var userPreferences: StringHolder

    @Inject
    lateinit var userContext: AppSessionStore

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var rxSharedPreferences: RxSharedPreferences

    @Inject
    lateinit var baseHomeSyncStatusHelper: BaseHomeSyncStatusHelper

    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    @Inject
    lateinit var feedbackHelper: UploadManager

    @Inject
    lateinit var deeplinkUtils: BranchDeeplinkHandler

    @Inject
    lateinit var deeplinkCreator: DeeplinkUrlBuilder

    @Inject
    lateinit var storageHelper: MTDownloader

    @Inject
    lateinit var assetModel: AssetModel

    @Inject
    lateinit var quaraNexModel: QuaraNexModel

    @Inject
    lateinit var felixSdkHelper: FelixSdkManager

    /**
     * A new instance is made in every onStart and disposed in onStop, so these subscriptions live
     * only while the activity is started; it is unassigned before the first onStart.
     */
    protected lateinit var disposable: CompositeDisposable
    /**
     * Made in onCreate, it holds the user-context initialization subscription and is cleared in
     * onDestroy.
     */
    lateinit var viewDisposable: CompositeDisposable
    /**
     * Assigned in onCreate before any listener, menu action or lifecycle callback reads it.
     */
    protected lateinit var navController: NavController
    /**
     * Holds the AppBarConfiguration returned by setupNavigation. It stays null until user-context
     * initialization succeeds, and while it is null onSupportNavigateUp uses plain navigateUp.
     */
    private var pendingNavState: AppBarConfiguration? = null
    /**
     * Replaced from the saved bundle in onCreate when the activity is recreated, so badge count,
     * menu visibility and fullscreen state survive a configuration change.
     */
    private var activityConfig = HomeActivityConfig()
    /**
     * Kept so that each onResume can cancel the previous collector before it launches a new one,
     * leaving at most one collector running.
     */
    private var offlineHubsJob: Job? = null

    /**
     * Falls back to Bundle.EMPTY so the factory always receives a bundle, even when the intent has
     * no extras.
     */
    protected val viewModel: HomeActivityViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, intent.extras ?: Bundle.EMPTY)
    }

    /**
     * When the launching intent carries a "showBottomNavigation" extra, the listener copies its
     * value onto the next destination as a non-nullable default argument. It then runs config for
     * every destination change. Here the listener is only handed to setupNavigation.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            intent.extras?.get("showBottomNavigation")
                ?.let {
                    val argument = NavArgument.Builder()
                        .setDefaultValue(it)
                        .setIsNullable(false)
                        .build()
                    // The old argument is removed first, so the only entry under this name is the
                    // one whose default is the extra's value.
                    destination.removeArgument("showBottomNavigation")
                    destination.addArgument("showBottomNavigation", argument)
                    // Removing the extra makes the override one-shot: later destination changes
                    // find no extra and skip straight to config.
                    intent.removeExtra("showBottomNavigation")
                }
            // Runs on every destination change to update activityConfig for the new destination,
            // including the flags that onPrepareOptionsMenu reads.
            config(destination, activityConfig, userContext)
        }

    /**
     * On each destination change, records a screen name and then sends a tab-click event for the
     * seven tab ids; any other destination sends no event.
     */
    private val screenTrackingListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            trackScreen(destination.id)
            when (destination.id) {
                R.id.actionDashboard -> {
                    Analytics.trackEvent(TabClickTracker.trackHomeTabClicked())
                }
                R.id.actionSeries -> {
                    Analytics.trackEvent(TabClickTracker.trackSeriesTabClicked())
                }
                R.id.actionPerformance -> {
                    Analytics.trackEvent(TabClickTracker.trackPerformanceTabClicked())
                }
                R.id.actionFiles -> {
                    Analytics.trackEvent(TabClickTracker.trackFilesTabClicked())
                }
                R.id.actionProfile -> {
                    Analytics.trackEvent(TabClickTracker.trackProfileTabClicked())
                }
                R.id.actionCoaching -> {
                    Analytics.trackEvent(TabClickTracker.trackReviewerCoachingReviewTabClicked())
                }
                R.id.actionMission -> {
                    Analytics.trackEvent(TabClickTracker.trackReviewerMissionReviewTabClicked())
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be in place before the toolbar and the NavHostFragment can be looked
        // up below.
        setContentLayout(R.layout.home_activity)
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        viewDisposable = CompositeDisposable()
        setSupportActionBar(binding.learnerHomeToolbar)

        // The cast throws if the fragment in that container is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.learnerNavigationFragment) as NavHostFragment
        navController = navHostFragment.navController
            .apply {
                // Only the tracking listener is attached here; the config listener is passed to
                // setupNavigation once the user context is ready.
                addOnDestinationChangedListener(screenTrackingListener)
            }
        // Graph setup is deferred: setupNavigation runs only after initializeSingle emits true.
        initializeUserContext()

        // savedInstanceState is non-null only on recreation. The !! relies on onSaveInstanceState
        // always writing KEY_CONFIG.
        val arguments: Bundle? = savedInstanceState
        arguments?.run {
            activityConfig = getParcelable(KEY_CONFIG)!!
        }

        // The sync helper follows this activity's lifecycle until onDestroy removes it.
        lifecycle.addObserver(baseHomeSyncStatusHelper)
        // Activities opened from a push notification carry this flag and report a
        // push-notification referral launch event.
        if (intent.getBooleanExtra("via_notification", false)) {
            sendEvent(true, buildReferrerEvent("mobileapp_launch", ReferralSource.PUSH_NOTIFICATION))
        }
        // launchSingleTop keeps repeated emissions from stacking copies of the profile edit
        // screen. Setting the value back to null consumes the event; the null emission that
        // follows fails the true check and does nothing.
        viewModel.forceEditLiveData.observe(this) {
            if (it == true) {
                navController.navigate(
                    deeplinkCreator.buildProfileEditUri(false, true, ProfileMode.EDIT.name),
                    navOptions {
                        launchSingleTop = true
                    }
                )
                viewModel.forceEditLiveData.value = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only inflates the items; their visibility and badge are set each time
        // onPrepareOptionsMenu runs.
        menuInflater.inflate(R.menu.menu_home_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs again after every invalidateOptionsMenu call, for example after each count update, so
     * the visibility and badge reflect activityConfig at that moment.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menuSearch).apply {
            setItemVisible(this, activityConfig.showSearchMenu)
        }
        menu.findItem(R.id.menuNotification).apply {
            setItemVisible(this, activityConfig.showNotificationMenu)
            // The notification item uses a custom action view. Android does not route clicks on
            // such a view to onOptionsItemSelected, so the listener below forwards them.
            actionView
                .also { actionView ->
                    updateNotificationBadge(actionView)
                    // A custom action view does not show the item title, so the title is set as
                    // the tooltip.
                    actionView?.let { TooltipCompat.setTooltipText(it, title) }
                    actionView?.setOnClickListener {
                        onNotificationMenuClick(this, it)
                    }
                }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun onNotificationMenuClick(menuItem: MenuItem, view: View) {
        // Sends the click through the same path as a normal menu selection.
        onOptionsItemSelected(menuItem)
    }

    /**
     * Writes isVisible only when the value actually changes; an item already in the wanted state
     * is left alone.
     */
    private fun setItemVisible(menuItem: MenuItem, isVisible: Boolean) {
        if (isVisible && !menuItem.isVisible) {
            menuItem.isVisible = true
        }
        if (!isVisible && menuItem.isVisible) {
            menuItem.isVisible = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so that the bundle onCreate reads on recreation contains the
        // config.
        outState.putParcelable(KEY_CONFIG, activityConfig)
        super.onSaveInstanceState(outState)
    }

    /**
     * A count of zero or less hides the badge. From 1 to 99 the number is shown, so 42 shows "42".
     * At 100 or more the max_notification_count string is shown.
     */
    private fun updateNotificationBadge(actionView: View?) {
        actionView?.run {
            val count = this.findViewById<TextView>(R.id.notificationCountTv)
            if (activityConfig.notificationCount > 0) {
                count.visibility = View.VISIBLE
                count.text = if (activityConfig.notificationCount >= 100) {
                    getString(R.string.max_notification_count)
                } else {
                    activityConfig.notificationCount.toString()
                }
            } else {
                count.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh composite is required because onStop disposes the previous one, and a disposed
        // composite disposes anything added to it later.
        disposable = CompositeDisposable()
        navigator.subscribe(this, navController, viewModel.navigationEvents)
            .addTo(disposable)
        // The count is fetched on IO and delivered on main. Each value is stored in activityConfig
        // and invalidates the menu, which reruns onPrepareOptionsMenu and redraws the badge.
        viewModel.getStateCountObservable()
            .subscribeIoObserveMain()
            .subscribe(
                { count ->
                    activityConfig.notificationCount = count
                    invalidateOptionsMenu()
                },
                ::handleThrowable
            )
            .addTo(disposable)

        // Runs on every start, so notifications tied to the current intent are cleared each time
        // the activity comes to the foreground.
        handleDeepLinkIntent()

        // Both EventBus subscriptions join the per-start composite and stop receiving in onStop.
        EventBus.instance.subscribeToScreenTitle()
            .addTo(disposable)

        EventBus.instance.subscribeToToolbarUpdate()
            .addTo(disposable)
    }

    override fun onResume() {
        super.onResume()
        offlineHubsJob?.cancel() // the previous resume's collector
        // The collector runs on IO with handleThrowable as its error handler. distinctUntilChanged
        // skips a hub list equal to the last one, and collectLatest cancels work on an older list
        // when a newer one arrives.
        offlineHubsJob = lifecycleScope.launchSafely(Dispatchers.IO, {
            quaraNexModel.offlineHubs()
                .distinctUntilChanged()
                .collectLatest { hubs ->
                    hubs.map { hub ->
                        Log.e(
                            "NOTIFHUB",
                            "AllHubs: id: ${hub.id}, name: ${hub.name}, Notif: ${hub.isNotificationShown}" +
                                ", status: ${hub.downloadStatus}, isSavedOffline: ${hub.isSavedOffline}"
                        )
                    }
                    // The three filters are disjoint by download status and each requires a hub
                    // that is saved offline and not yet notified. For example, a saved hub with
                    // FAILED status and no notification shown lands only in failedHubs.
                    val successHubs = hubs.filter {
                        it.isSavedOffline &&
                            it.downloadStatus == InsideHub.HubMediaDownloadStatus.SUCCESS &&
                            !it.isNotificationShown
                    }
                    val failedHubs = hubs.filter {
                        it.isSavedOffline &&
                            it.downloadStatus == InsideHub.HubMediaDownloadStatus.FAILED &&
                            !it.isNotificationShown
                    }
                    val partiallyFailedHubs = hubs.filter {
                        it.isSavedOffline &&
                            it.downloadStatus == InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED &&
                            !it.isNotificationShown
                    }
                    // ids of the hubs a notification was shown for in this pass
                    val notifiedHubIds = ArrayList<String>()
                    // Each hub's id is recorded before its notification is posted, so every
                    // notified hub is passed to the update below.
                    if (successHubs.isNotEmpty()) {
                        for (hub in successHubs) {
                            Log.e(
                                "NOTIFHUB",
                                "successHubs: id: ${hub.id}, name: ${hub.name}, Notif: ${hub.isNotificationShown}"
                            )
                            notifiedHubIds.add(hub.id)
                            // Posting switches to Main for the notification call; the loop then
                            // continues on IO.
                            withContext(Dispatchers.Main) {
                                OfflineHubNotifier.showHubNotification(
                                    applicationContext,
                                    getString(R.string.saved_hub_offline_title),
                                    hub.id,
                                    hub.name,
                                    deeplinkCreator
                                )
                            }
                        }
                    }
                    // The list is never null, so this check is the same as isNotEmpty.
                    if (!failedHubs.isNullOrEmpty()) {
                        for (hub in failedHubs) {
                            Log.e(
                                "NOTIFHUB",
                                "failedHubs: id: ${hub.id}, name: ${hub.name}, Notif: ${hub.isNotificationShown}"
                            )
                            notifiedHubIds.add(hub.id)
                            withContext(Dispatchers.Main) {
                                OfflineHubNotifier.showHubNotification(
                                    applicationContext,
                                    getString(R.string.failed_saving_hub_offline_title),
                                    hub.id,
                                    hub.name,
                                    deeplinkCreator
                                )
                            }
                        }
                    }
                    if (!partiallyFailedHubs.isNullOrEmpty()) {
                        for (hub in partiallyFailedHubs) {
                            Log.e(
                                "NOTIFHUB",
                                "partiallyFailedHubs: id: ${hub.id}, name: ${hub.name}, Notif: ${hub.isNotificationShown}"
                            )
                            notifiedHubIds.add(hub.id)
                            withContext(Dispatchers.Main) {
                                OfflineHubNotifier.showHubNotification(
                                    applicationContext,
                                    String.format(
                                        getString(R.string.partial_failure_saving_hub_offline_title),
                                        hub.failedAssetCount,
                                        hub.totalSaveAssetCount
                                    ),
                                    hub.id,
                                    hub.name,
                                    deeplinkCreator
                                )
                            }
                        }
                    }
                    // Marks every id notified in this pass with one call, even when the list is
                    // empty. Once the flag is stored, later emissions drop these hubs in the
                    // filters above, so the same result is not notified twice.
                    val result = quaraNexModel.updateIsNotificationShownForHubId(notifiedHubIds, true)
                    // The stored result is read only when no error came back; an error is not
                    // acted on.
                    if (result.errorOrNull() == null) {
                        result.value
                    }
                }
        }, ::handleThrowable)
    }

    /**
     * A lone destination is handled first by popIfSingleEntry. Otherwise, once setupNavigation has
     * run, NavigationUI navigates up using the app bar configuration's top-level destinations.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (popIfSingleEntry()) {
            return true
        }

        return if (pendingNavState != null) {
            NavigationUI.navigateUp(navController, pendingNavState!!)
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Finishes via back press when a single non-graph entry is left on the
     * back stack and this activity is not the task root.
     */
    private fun popIfSingleEntry(): Boolean {
        // Graph entries are skipped in the count, so a back stack of [graph, dashboard] counts as
        // 1.
        val nonTaskEntryCount = navController.currentBackStack.value
            .count { it.destination !is NavGraph }

        // When another activity lies below this one in the task, the back press finishes this
        // activity and returns there instead of navigating inside the graph.
        if (nonTaskEntryCount == 1 && !isTaskRoot) {
            onBackPressed()
            return true
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every RESULT_OK result is forwarded, whatever its request code.
        if (resultCode == RESULT_OK) {
            callActivityResultOfFragment(requestCode, resultCode, data)
        }
        // Request 1000 also asks the view model to resubscribe its entity status stream, but only
        // when the returned data carries this extra.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null &&
            data.hasExtra("resubscribe_entity_status_observable")
        ) {
            viewModel.entityStatusResubscribeEvent.accept(true)
        }
    }

    private fun callActivityResultOfFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // The relay is fed first, so its subscribers get the result even when the direct fragment
        // call below fails.
        ActivityResultRelay.resultSubject.onNext(
            ActivityResult(requestCode, resultCode, data)
        )
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.learnerNavigationFragment)
            // Only the first child fragment of the nav host receives the result. An empty fragment
            // list makes get(0) throw, and the exception is caught and logged.
            navHostFragment?.childFragmentManager?.fragments?.get(0)
                ?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            logException(e, "Failure in callActivityResultOfFragment")
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes everything onStart set up, so the navigator stops receiving navigation events
        // while the activity is stopped.
        navigator.unbind()
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing cancels a user-context initialization that has not finished, so setupNavigation
        // cannot run on a destroyed activity.
        viewDisposable.clear()
        // Both listeners are removed, since the controller may be reached from elsewhere after
        // this point.
        navController.removeOnDestinationChangedListener(destinationChangedListener)
        navController.removeOnDestinationChangedListener(screenTrackingListener)
        lifecycle.removeObserver(baseHomeSyncStatusHelper)
        viewModel.onActivityDestroyed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // With no data the string becomes "null", which matches neither check below, and the
        // navigate call is skipped.
        val deepLink = Uri.parse(intent?.data.toString())

        // These intents only bring the activity forward; no navigation or notification cleanup
        // happens.
        if (deepLink.toString().contains("launchOnlyActivity")) {
            return
        }
        // Share-auth callbacks never navigate. An error parameter containing "2612" shows the
        // email-mismatch snackbar, any other error shows the generic one, and a callback without
        // an error shows nothing.
        if (deepLink.toString().contains("caltavik://asset.share.auth")) {
            if (deepLink.queryParameterNames.contains("error")) {
                var errorSnackbar = if (deepLink.getQueryParameter("error")
                        ?.contains("2612") == true
                ) {
                    createErrorSnackbar(
                        ShareEmailMismatch,
                        0
                    )
                } else {
                    createErrorSnackbar(
                        ShareGenericError,
                        0
                    )
                }
                errorSnackbar.show()
            }
            return
        }
        intent?.data?.run {
            // Any other deep link URI is handed to the nav graph to resolve.
            navController.navigate(this)
        }

        handleDeepLinkIntent()
    }

    /**
     * Cancels the notification whose id is given in the intent's notificationId query parameter,
     * then asks the helper to cancel the fixed-id notification unless it is grouped.
     */
    private fun handleDeepLinkIntent() {
        intent?.data?.getQueryParameter("notificationId")?.let {
            notificationHelper.cancelNotification(it)
        }
        notificationHelper.cancelIfNotGrouped(
            applicationContext,
            -1235429134
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuSearch -> {
                // Both items push a destination into navigationEvents, which the navigator bound
                // in onStart turns into navigation. userPreferences.value holds the last name
                // written by trackScreen, so the destination receives the screen the user came
                // from.
                viewModel.navigationEvents
                    .accept(
                        ScreenDestination.SearchDestination(
                            userPreferences.value
                        )
                    )
                true
            }
            R.id.menuNotification -> {
                // The notification centre click is tracked before navigating.
                Analytics.trackEvent(AnalyticsEvent("platform_notification_centre_clicked"))
                viewModel.navigationEvents
                    .accept(
                        ScreenDestination.NotificationDestination(userPreferences.value)
                    )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each String posted on the bus becomes the action bar title and the current destination's
     * label, so the label matches the shown title.
     */
    private fun EventBus.subscribeToScreenTitle() =
        subscribe(String::class.java) { title ->
            setActionBarTitle(title)
            navController.currentDestination?.label = title
        }

    /**
     * ScreenMode events are observed on IO and handled on main; a null event is ignored.
     */
    private fun EventBus.subscribeToToolbarUpdate() =
        observeType(ScreenMode::class.java)
            .subscribeIoObserveMain()
            .subscribe(
                {
                    it?.run { handleToolbarAction(this) }
                },
                ::handleThrowable
            )

    /**
     * The show and hide cases change the toolbar and window flags directly. Only TOGGLE_FULLSCREEN
     * reads and writes activityConfig.
     */
    private fun handleToolbarAction(action: ScreenMode) {
        when (action) {
            ScreenMode.SHOW_FULLSCREEN -> {
                // for fullscreen
                supportActionBar?.hide()
                window.addFlags(FLAG_FULLSCREEN)
            }
            ScreenMode.HIDE_FULLSCREEN -> {
                // for exiting fullscreen
                window.clearFlags(FLAG_FULLSCREEN)
                supportActionBar?.show()
            }
            ScreenMode.SHOW_TOOLBAR -> {
                // for toolbar
                supportActionBar?.show()
            }
            ScreenMode.HIDE_TOOLBAR -> {
                supportActionBar?.hide()
            }
            ScreenMode.TOGGLE_FULLSCREEN -> {
                // switches fullscreen and keeps the current state in the activity config
                if (activityConfig.isInFullScreenMode) {
                    supportActionBar?.hide()
                    window.addFlags(FLAG_FULLSCREEN)
                } else {
                    window.clearFlags(FLAG_FULLSCREEN)
                    supportActionBar?.show()
                }
                activityConfig.isInFullScreenMode = !activityConfig.isInFullScreenMode
            }
        }
    }

    private fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    private fun initializeUserContext() {
        logDebug("HomeActivity", "initializeUserContext called")
        // initializeSingle emits a Boolean, and the filter drops false, so setupNavigation runs
        // only on a true result. The subscription sits in viewDisposable, so onDestroy cancels it.
        userContext
            .initializeSingle()
            .filter { result -> result }
            .subscribe(
                {
                    setupNavigation()
                },
                ::handleThrowable
            )
            .addTo(viewDisposable)
    }

    private fun setupNavigation() {
        // The SDK is initialized before the graph is built, so destinations reached by the
        // navigation below can use it.
        felixSdkHelper.initializeSdk()

        // The returned configuration is what onSupportNavigateUp later passes to NavigationUI.
        pendingNavState = setupNavigation(
            navController,
            destinationChangedListener,
            userContext,
            deeplinkUtils,
            userPreferences
        )

        // The landing tab is navigated to first, then the landing deeplink on top of it. The page
        // is marked consumed whenever the session is ready, even if nothing was pending, so
        // landing navigation happens at most once.
        if (userContext.isSessionReady) {
            if (viewModel.isLandingPagePending()) {
                viewModel.getDefaultLandingTabUri()?.let {
                    navController.navigate(it)
                }
                viewModel.getDefaultLandingDeeplink()?.let {
                    navController.navigate(it)
                }
            }
            viewModel.markLandingPageConsumed()
        }
        showInAppNotificationIfNeeded()
        showAnnouncementDialog()
    }

    private fun showInAppNotificationIfNeeded() {
        // Only when an account refresh is needed. A null result from the finder ends the method
        // without showing anything.
        if (userContext.accountRefreshNeeded) {
            val (shouldShowDialog, campaignVo) = CampaignFinder.findActiveCampaign(
                userContext.companySettings,
                rxSharedPreferences
            ) ?: return
            if (shouldShowDialog) {
                val args = bundleOf("com.caltavik:ARGS:CAMPAIGN_VO" to campaignVo)
                // After the dialog is shown, a counter stored under the campaign id is read and
                // written back incremented by one.
                navController.navigate(R.id.inAppNotificationDialog, args)
                rxSharedPreferences.getInteger(campaignVo.id!!)
                    .set(rxSharedPreferences.getInteger(campaignVo.id!!).get() + 1)
            }
        }
    }

    private fun showAnnouncementDialog() {
        // The extra is removed after it is read, so a later call with the same intent does not
        // show the announcement again.
        if (intent?.hasExtra("viaAnnouncement") == true) {
            val notificationVo =
                intent!!.extras!!.getParcelable<NotificationVo>("viaAnnouncement")!!
            intent!!.removeExtra("viaAnnouncement")
            val args = bundleOf("com.caltavik:ARGS:NOTIFICATION_VO" to notificationVo)
            navController.navigate(R.id.announcementNotificationDialog, args)
        }
    }

    private fun trackScreen(screenId: Int) {
        // The coaching, files and mission tabs share one name and any other destination maps to an
        // empty string. The result is stored in userPreferences, which the search and notification
        // destinations read.
        val screenName =
            when (screenId) {
                R.id.actionCoaching, R.id.actionFiles, R.id.actionMission -> "do_not_track_me"
                R.id.actionDashboard -> "new_readiness_dashboard"
                R.id.actionPerformance -> "learner_performance_page"
                R.id.actionProfile -> "learner_profile_page"
                R.id.actionSeries -> "learner_series_page"
                else -> ""
            }

        userPreferences.value = screenName
    }

    companion object {

        /**
         * The bundle key under which activityConfig is saved and restored.
         */
        private const val KEY_CONFIG = "home_activity_config"
    }
}
