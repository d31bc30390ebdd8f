/*
 * Hosts a content detail screen: it reads a page type from the intent extras, asks
 * ContentDetailViewModel to load entity or learning-object data in onStart, and reacts to every
 * ContentEvent on the view model's relay by styling the toolbar, toggling or locking the drawer,
 * or forcing an orientation. Orientation is shared state between three paths: the auto-rotate
 * settings observer, the isLandscapeLocked flag set by media player fullscreen events, and
 * onConfigurationChanged, which re-applies UI flags. Subscriptions made in onCreate live until
 * onDestroy, while those made in onStart are rebuilt on each start and cleared in onStop. The
 * drawer fragment is added once local data arrives, and its subjects feed events back into the
 * same relay.
 */
package com.caltavik.android.modules.content.detail.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import com.caltavik.android.base.activity.BaseActivity
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel
import com.caltavik.android.modules.content.detail.fragment.drawer.AssessmentDrawerFragment
import com.caltavik.android.modules.home.BaseHomeSyncStatusHelper
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.content.R
import app.databinding3.ContentDetailActivityBinding
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util2.EventBus
import app.util.handleThrowable
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeMainObserveMain
import app.contentplayer.PageType
import app.contentdrawer.ContentDrawerFragment
import navigation.DefaultNavigationHandler
import viewmodel2.FragmentViewModelFactory
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo

class ContentDetailActivity : BaseActivity<ContentDetailActivityBinding>() {

    @Inject
    lateinit var navigator: DefaultNavigationHandler

    /**
     * Holds the subscriptions made in onStart; a new container is assigned on each start and
     * cleared in onStop.
     */
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    /**
     * Holds the relay subscription from onCreate and the drawer fragment subscriptions; cleared in
     * onDestroy.
     */
    lateinit var viewDisposable: io.reactivex.disposables.CompositeDisposable
    /**
     * Set true when the media player expands to fullscreen and false when it collapses; read by
     * rotationObserver to keep landscape while auto-rotate is off.
     */
    private var isLandscapeLocked = false

    /**
     * Stays null if the layout has no view with this id, so every use goes through a safe call.
     */
    private var drawerLayout: DrawerLayout? = null

    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    @Inject
    lateinit var rxBus: EventBus

    /**
     * Kept as the default when the extras carry no page type.
     */
    private var pageType: PageType = PageType.LEARNING_OBJECT_BASED_PAGE

    @Inject
    lateinit var viewModelFactory: ContentDetailViewModel.Factory

    private val viewModel: ContentDetailViewModel by viewModels {
        // The intent extras, or an empty bundle, become the view model's default arguments.
        FragmentViewModelFactory(viewModelFactory, this, intent.extras ?: Bundle.EMPTY)
    }

    @Inject
    lateinit var baseHomeSyncStatusHelper: BaseHomeSyncStatusHelper

    /**
     * Runs on the main thread whenever the auto-rotate setting changes. Example: auto-rotate off,
     * isLandscapeLocked true and the screen currently landscape gives SENSOR_LANDSCAPE;
     * auto-rotate off in portrait gives PORTRAIT; auto-rotate on gives SENSOR even while locked.
     */
    private val rotationObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                requestedOrientation = when {
                    isAutoRotateEnabled() -> ActivityInfo.SCREEN_ORIENTATION_SENSOR

                    isLandscapeLocked && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE // Make sure it's landscape, if locked
                    }

                    else -> {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the system UI flags and toolbar visibility for the orientation now in effect.
        applyOrientationLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.content_detail_activity)
        viewDisposable = io.reactivex.disposables.CompositeDisposable()
        // Removed again in onDestroy.
        lifecycle.addObserver(baseHomeSyncStatusHelper)
        with(viewModel) {
            
                // Every ContentEvent from the view model goes to handleViewState on the main
                // thread for the whole life of the activity.
                contentEventRelay.subscribeMainObserveMain()
                    .subscribe { viewState -> handleViewState(viewState) }
                .addTo(viewDisposable)
        }

        intent.extras?.apply {
            getSerializable("com.caltavik:ARG:Detail:PAGE_TYPE")?.let {
                // The cast throws if the extra holds anything other than a PageType.
                pageType = it as PageType
            }
        }

        // Both branches leave the drawer locked closed, so it can only be opened through
        // toggleDrawer; only entity pages also get a navigation listener.
        when (pageType) {
            PageType.ENTITY_BASED_PAGE -> {
                setupDrawerLayout()
            }
            else -> {
                drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)?.apply {
                    setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
                }
            }
        }
        setSupportActionBar(binding.toolbar)
        // This value is the NavController found for the navigation host, not a fragment.
        val navHostFragment = Navigation.findNavController(this, R.id.mainNavigationFragment)
        NavigationUI.setupActionBarWithNavController(this, navHostFragment)

        setupSystemUiListener()

        // Observes the accelerometer rotation setting, descendants included; unregistered in
        // onDestroy.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            rotationObserver,
        )
    }

    private fun setupSystemUiListener() {
        val decorView = window.decorView
        // Whenever the system bars change visibility, the flags for the current orientation are
        // set again.
        decorView.setOnSystemUiVisibilityChangeListener {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                applyLandscapeUiFlags()
            } else {
                applyPortraitUiFlags()
            }
        }
    }

    /**
     * True only when the setting equals 1; a missing setting reads as 0 and so as off.
     */
    private fun isAutoRotateEnabled(): Boolean = Settings.System.getInt(
        contentResolver,
        Settings.System.ACCELEROMETER_ROTATION,
        0, // default value if the setting is not found
    ) == 1

    /**
     * Called on every emission of the local data provider; the tag lookup keeps a second drawer
     * fragment from being added, and a null entity adds nothing.
     */
    private fun setDrawerFragment(entityVo: EntityVo?) {
        if (entityVo != null && supportFragmentManager.findFragmentByTag("DrawerFragment") == null) {
            val fragment = supportFragmentManager.fragmentFactory.run {
                instantiate(
                    ContentDetailActivity::class.java.classLoader!!,
                    if (entityVo.entityType == EntityType.ASSESSMENT) {
                        // For assessments the drawer container is widened to the full display
                        // width in pixels.
                        val displayMetrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(displayMetrics)

                        (binding.masterFragmentContainer.layoutParams as DrawerLayout.LayoutParams).apply {
                            width = displayMetrics.widthPixels
                            binding.masterFragmentContainer.layoutParams = this
                        }

                        AssessmentDrawerFragment::class.java.name
                    } else {
                        ContentDrawerFragment::class.java.name
                    },
                )
            }
            // The fragment receives the same extras the activity was started with.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.master_fragment_container,
                    fragment,
                    "DrawerFragment",
                )
                .commit()

            // These fields and subscriptions are set right after the commit is queued, on the
            // fragment instance itself.
            if (fragment is AssessmentDrawerFragment) {
                fragment.expandedTopicData = viewModel.selectedIndex
                fragment.playerDataLive = viewModel.getElearningObjectLocalDataProvider()
                
                    // Each visibility emission becomes a ToggleDrawer event, which handleViewState
                    // routes to toggleDrawer.
                    fragment.visibilitySubject.subscribe(
                        {
                            viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer())
                        },
                        ::handleThrowable,
                    )
                    .addTo(viewDisposable)
                
                    fragment.lovIdSubject.subscribe(
                        { welbeTraID ->
                            viewModel.contentEventRelay.accept(ContentEvent.ToggleDrawer())
                            // The emitted id selects the new index after the drawer is toggled.
                            viewModel.updateIndex(welbeTraID)
                        },
                        ::handleThrowable,
                    )
                    .addTo(viewDisposable)
            }
        }
    }

    /**
     * The NavigationView is looked up by the container id; its listener returns true so every item
     * counts as handled.
     */
    private fun setupDrawerLayout() {
        drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)?.apply {
            val navigationDrawerMenu =
                this@ContentDetailActivity.findViewById<NavigationView>(R.id.master_fragment_container)
            navigationDrawerMenu.setNavigationItemSelectedListener {
                true
            }
            setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
        }
    }

    private fun applyOrientationLayout() {
        // Orientations other than portrait and landscape change nothing.
        when (resources.configuration.orientation) {
            ORIENTATION_PORTRAIT -> {
                applyPortraitUiFlags()
                updateToolbarVisibility()
            }
            ORIENTATION_LANDSCAPE -> {
                applyImmersiveUiFlags()
                hideToolbar()
            }
        }
    }

    private fun updateToolbarVisibility() {
        // Relies on the relay's current value: if the last event was a fullscreen Config2 the
        // toolbar stays hidden; any other event, or none, shows it.
        when (val value = viewModel.contentEventRelay.getValue()) {
            is ContentEvent.Config2 -> {
                if (!value.contentViewConfig.isFullScreen) {
                    binding.toolbar.visibility = View.VISIBLE
                } else {
                    hideToolbar()
                }
            }
            else -> {
                binding.toolbar.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun applyPortraitUiFlags() {
        // Portrait keeps the layout stable and dims the bars without hiding them.
        val visibilityFlags:Int =
            SYSTEM_UI_FLAG_LOW_PROFILE or SYSTEM_UI_FLAG_LAYOUT_STABLE

        binding.mainView.systemUiVisibility = visibilityFlags
    }

    private fun handleViewState(action: ContentEvent) {
        when (action) {
            is ContentEvent.ToggleDrawer -> toggleDrawer()
            is ContentEvent.Config2 -> {
                binding.toolbar.apply {
                    // Not fullscreen maps to VISIBLE, fullscreen to GONE.
                    visibility = (!action.contentViewConfig.isFullScreen).visibility()
                    setBackgroundColor(
                        ContextCompat.getColor(context, action.contentViewConfig.toolbarColor),
                    )
                    setTitleTextColor(
                        ContextCompat.getColor(context, action.contentViewConfig.toolbarTitleColor),
                    )

                    // Passes whether the config allows orientation changes;
                    // applyToolbarOrientation treats it as the landscape permission.
                    applyToolbarOrientation(action.contentViewConfig.isScreenOrientationChangeAllowed)
                }
            }
            is ContentEvent.MediaPlayerFullscreen -> {
                // The forced orientation is released again after a short delay
                if (action.toExpand) {
                    // The flag is set before the request so rotationObserver keeps landscape if
                    // the setting changes meanwhile.
                    isLandscapeLocked = true
                    requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                    if (isAutoRotateEnabled()) {
                        // With auto-rotate on, the lock is released after 3000 ms so the sensor
                        // can rotate the screen again.
                        Handler(Looper.getMainLooper())
                            .postDelayed(
                                {
                                    requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
                                },
                                3000,
                            )
                    }
                } else {
                    // Collapsing forces portrait, then releases it after 3000 ms whether or not
                    // auto-rotate is on.
                    isLandscapeLocked = false
                    requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            {
                                requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
                            },
                            3000,
                        )
                }
            }
            is ContentEvent.LockDrawer -> if (action.lock) {
                // A false lock value does nothing; the drawer is not unlocked here.
                drawerLayout?.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED)
            }
            is ContentEvent.Finish -> {
                // Emits a pair of false and an empty string to the network receiver's subject.
                networkChangeReceiver.updatesSubject.onNext(Pair(false, ""))
            }
            else -> Unit
        }
    }

    private fun toggleDrawer() {
        // Opening posts DRAWER_OPENED on the bus first; closing posts nothing.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            rxBus.post(AssessmentDrawerFragment.DrawerEvent.DRAWER_OPENED)
            drawerLayout?.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Worked cases: auto-rotate on, allowed and landscape gives SENSOR with immersive flags and no
     * toolbar; auto-rotate off, allowed and landscape gives SENSOR_LANDSCAPE; not allowed gives
     * PORTRAIT; allowed but currently portrait gives USER.
     */
    private fun applyToolbarOrientation(isLandscape: Boolean) {
        val currentOrientation = resources.configuration.orientation
        val isAutoRotateEnabled = isAutoRotateEnabled()

        when {
            isAutoRotateEnabled && isLandscape && currentOrientation == Configuration.ORIENTATION_LANDSCAPE -> {
                // If landscape and auto-rotate is enabled, use SENSOR for free rotation
                requestedOrientation = SCREEN_ORIENTATION_SENSOR
                applyImmersiveUiFlags()
                hideToolbar()
            }
            !isAutoRotateEnabled && isLandscape && currentOrientation == Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                applyImmersiveUiFlags()
                hideToolbar()
            }
            else -> {
                requestedOrientation = if (!isLandscape) SCREEN_ORIENTATION_PORTRAIT else SCREEN_ORIENTATION_USER
            }
        }
    }

    private fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
    }

    private fun applyLandscapeUiFlags() {
        // These flags go on the decor view, while the portrait and immersive flags go on mainView.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    @SuppressLint("InlinedApi")
    private fun applyImmersiveUiFlags() {
        // Sticky immersive mode hides both bars and lets a swipe show them only briefly.
        val visibilityFlags:Int =
            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            SYSTEM_UI_FLAG_IMMERSIVE or
            SYSTEM_UI_FLAG_LAYOUT_STABLE or
            SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            SYSTEM_UI_FLAG_FULLSCREEN or
            SYSTEM_UI_FLAG_LOW_PROFILE

        binding.mainView.systemUiVisibility = visibilityFlags
    }

    private fun Boolean.visibility(): Int {
        return if (this) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to ActivityResultRelay so other components can observe it.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; only otherwise does it return RESULT_OK with the
        // launching intent.
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            setResult(Activity.RESULT_OK, intent)
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_content_fragment, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(rotationObserver)
        lifecycle.removeObserver(baseHomeSyncStatusHelper)
        viewDisposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close action finishes the activity; other items go to the default handling.
        if (item.itemId == R.id.menu_action_close) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val navHostFragment = Navigation.findNavController(this, R.id.mainNavigationFragment)
        // Blanking the destination label and action bar title leaves the toolbar without a title.
        navHostFragment.currentDestination?.label = ""
        supportActionBar?.title = ""
        disposable = io.reactivex.disposables.CompositeDisposable()
        // Navigation events are handled only while the activity is started.
        navigator.subscribe(
            this,
            navHostFragment,
            viewModel.navigationEvents,
        ).addTo(disposable)

        
            // Each dismissal emission closes the drawer on the main thread.
            viewModel.dismissedSubject.observeOnMain().subscribe(
                {
                    drawerLayout?.closeDrawer(GravityCompat.START)
                },
                ::handleThrowable,
            )
            .addTo(disposable)

        // Data is reloaded on every start. Entity pages require the "entityId" extra and default
        // the version to 1; learning-object pages require their id extra; a missing required extra
        // throws. Other page types load nothing.
        when (pageType) {
            PageType.ENTITY_BASED_PAGE -> {
                viewModel.loadEntityData(
                    intent.getStringExtra("entityId")!!,
                    intent.getIntExtra("com.caltavik:ARG:Course:ENTITY_LATEST_VERSION", 1),
                    pageType,
                )
            }
            PageType.LEARNING_OBJECT_BASED_PAGE -> {
                viewModel.loadData(
                    intent.getStringExtra("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID")!!,
                    pageType,
                )
            }
            else -> Unit
        }

        // Removing earlier observers first keeps repeated starts from stacking duplicate
        // observers.
        viewModel.getElearningObjectLocalDataProvider().removeObservers(this)
        viewModel.getElearningObjectLocalDataProvider().observe(this) {
            // On each emission the loading indicator is hidden and the drawer container shown
            // before the drawer fragment is set up.
            binding.loadingView.progressBar.visibility = View.GONE
            binding.masterFragmentContainer.visibility = View.VISIBLE
            setDrawerFragment(it.entityVo)
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the navigation and dismissal subscriptions made in onStart.
        disposable.clear()
    }
}
