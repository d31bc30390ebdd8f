/*
 * Hosts a SupportedDocumentFragment and adjusts screen orientation and system-bar visibility to
 * follow the fragment's events and the device's auto-rotate setting. The launch intent's extras,
 * plus a title and a media-source type, become the fragment's arguments. From onStart to onStop it
 * subscribes to the fragment's event relay: config events go through updateOrientation, and
 * media-player fullscreen events lock the orientation and then release it after a delay. A content
 * observer registered from onCreate to onDestroy re-picks the orientation when auto-rotate is
 * toggled. Configuration changes switch between immersive landscape with the bottom bar hidden and
 * portrait with it shown.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.databinding3.FrameBinding
import app.reviewer.di.subscribeMainObserveMain
import app.util.ActivityResult
import app.util.ActivityResultRelay
import com.caltavik.android.base.activity.BaseActivity
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.content.R
import com.caltavik.core.ui.R.anim
import fragment.putAnyValue
import io.reactivex.disposables.CompositeDisposable

class SupportedDocumentActivity : BaseActivity<FrameBinding>() {
    private var fragment: SupportedDocumentFragment? = null
    /**
     * Set by MediaPlayerFullscreen events and read by rotationObserver, so that turning
     * auto-rotate off while a player is expanded in landscape keeps landscape instead of snapping
     * to portrait.
     */
    private var fullScreen = false

    lateinit var disposable: CompositeDisposable

    /**
     * The callback runs on the main looper, so it can set requestedOrientation directly.
     * Auto-rotate on gives SENSOR; otherwise fullscreen while in landscape gives SENSOR_LANDSCAPE;
     * anything else gives PORTRAIT.
     */
    private val rotationObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            requestedOrientation = when {
                isAutoRotateEnabled() -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                fullScreen && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * The UI goes immersive and the bottom bar is hidden only when expand is true and the screen
     * is already landscape, and auto-rotate then picks SENSOR or SENSOR_LANDSCAPE. For example,
     * expand=true in portrait gives USER with no immersive change, and expand=false always gives
     * PORTRAIT.
     */
    private fun updateOrientation(expand: Boolean) {
        val orientation = resources.configuration.orientation

        when {
            isAutoRotateEnabled() && expand && orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                setImmersiveUi()
                notifyFragmentLandscape()
            }
            !isAutoRotateEnabled() && expand && orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                setImmersiveUi()
                notifyFragmentLandscape()
            }
            else -> {
                requestedOrientation = if (expand) {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * Looks up the fragment that is currently in the container by id, rather than using the stored
     * field.
     */
    private fun notifyFragmentLandscape() {
        (supportFragmentManager.findFragmentById(R.id.container) as SupportedDocumentFragment)
            .hideBottomBar()
    }

    /**
     * Sets flags on the window's decor view, whereas setImmersiveUi and showSystemUi set them on
     * binding.frameLayout.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    @SuppressLint("InlinedApi")
    private fun setImmersiveUi() {
        binding.frameLayout.systemUiVisibility =
            //Set the content to appear under the system bars so that the
            //content doesn't resize when the system bars hide and show.
            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * A missing setting defaults to 0, and only the value 1 counts as enabled.
     */
    private fun isAutoRotateEnabled(): Boolean {
        return Settings.System.getInt(
            contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    /**
     * When the system bars change visibility, they are hidden again in landscape and restored in
     * portrait.
     */
    private fun registerUiVisibilityListener() {
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideSystemUi()
            } else {
                showSystemUi()
            }
        }
    }

    /**
     * Orientations other than portrait and landscape leave the UI and the fragment unchanged.
     */
    private fun handleConfigurationChange() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                showSystemUi()
                notifyFragmentPortrait()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setImmersiveUi()
                notifyFragmentLandscape()
            }
        }
    }

    private fun notifyFragmentPortrait() {
        (supportFragmentManager.findFragmentById(R.id.container) as SupportedDocumentFragment)
            .showBottomBar()
    }

    @SuppressLint("InlinedApi")
    private fun showSystemUi() {
        binding.frameLayout.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the shared relay so that its subscribers receive results
        // delivered to this activity.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = intent.extras
        if (null != bundle) {
            // Only the key's presence is checked, not its value. The override runs after super so
            // that it applies to the closing transition.
            if (bundle.containsKey("supported_document_transition_fade")) {
                overridePendingTransition(anim.fade_in, anim.slide_down)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleConfigurationChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.supported_document_activity)

        // Built through fragmentFactory, so a custom factory set on the fragment manager controls
        // its construction.
        fragment = fragmentFactory.instantiate(
            SupportedDocumentActivity::class.java.classLoader!!,
            SupportedDocumentFragment::class.java.name
        ) as SupportedDocumentFragment

        // When the intent has no extras, the title and media-source type are not added and the
        // fragment's arguments are null.
        val extras = intent.extras
        extras?.putAnyValue("title", R.string.supported_docs)
        extras?.putString(
            "MEDIA_SOURCE_ACTIVITY_TYPE",
            "SUPPORT_DOCUMENT_MEDIA"
        )
        fragment?.arguments = extras

        fragment?.let {
            // The replace swaps out any fragment already in the container and registers the new
            // one under the tag "mediaViewer".
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it, "mediaViewer")
                .commit()
        }

        registerUiVisibilityListener()

        // Passing true also reports changes on descendant URIs of the rotation setting.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            rotationObserver
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        contentResolver.unregisterContentObserver(rotationObserver)
    }

    override fun onStop() {
        // A fresh CompositeDisposable is created in each onStart because a disposed composite
        // disposes anything added to it afterwards.
        disposable.dispose()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        disposable = CompositeDisposable()
        disposable.addAll(
            fragment?.eventRelay?.subscribeMainObserveMain()
                ?.subscribe {
                    when (it) {
                        is ContentEvent.Config2 -> {
                            updateOrientation(it.contentViewConfig.isFullScreen)
                        }
                        is ContentEvent.MediaPlayerFullscreen -> {
                            if (it.toExpand) {
                                // Locks the screen to landscape. With auto-rotate on, the lock
                                // becomes UNSPECIFIED after 3000 ms so the sensor can rotate
                                // again; with auto-rotate off it stays locked.
                                fullScreen = true
                                requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                                if (isAutoRotateEnabled()) {
                                    Handler(Looper.getMainLooper())
                                        .postDelayed({
                                            requestedOrientation =
                                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                        }, 3000)
                                }

                            } else {
                                // Forces portrait and always releases the lock to UNSPECIFIED
                                // after 3000 ms, whatever the auto-rotate setting is.
                                fullScreen = false
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                Handler(Looper.getMainLooper()).postDelayed({
                                    requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                }, 3000)
                            }

                        }
                        else -> {}
                    }
                }
        )
    }
}
