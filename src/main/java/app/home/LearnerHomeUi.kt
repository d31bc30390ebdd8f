/*
 * Applies per-destination chrome to the home activity. Each NavDestination carries arguments whose
 * default values set the title, the menu flags, bottom navigation visibility, toolbar and status
 * bar colors, toolbar visibility and screen orientation. config writes its results into
 * HomeActivityConfig, which keeps the last colors so later calls skip unchanged views. It then
 * invalidates the options menu. Clicking the toolbar can open a popup with the user's name and
 * learning site.
 */
package app.home

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import app.binding.LearnerHomeBaseBinding
import com.jakewharton.rxbinding3.view.clicks
import app.reviewer.di.throttleFirst
import app.session.AppSessionStore
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.home.HomeActivity
import com.caltavik.android.modules.home.HomeActivityConfig
import com.caltavik.android.widgets.popup.BoundPopup
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Subscribes to throttled toolbar clicks and adds the subscription to disposables, so clearing
 * that container stops it.
 */
private fun LearnerHomeBaseBinding.observeToolbarPopup(
    hasLsPopupWrapper: Boolean,
    disposables: CompositeDisposable,
    userContextStore: AppSessionStore
) {
    disposables.addAll(learnerHomeToolbar.clicks().throttleFirst().subscribe {
        // A popup shows only when the destination flag was set at subscription time and the
        // display name is not blank.
        if (hasLsPopupWrapper && userContextStore.displayNameOrEmpty.isNotBlank()) {
            BoundPopup(WeakReference(learnerHomeToolbar))
                .apply {
                    bindUserFields(
                        userContextStore
                    )
                }
                .show()
        }
    })
}

/**
 * Fills the popup's data binding variables by generated id with the display name, the learning
 * site and true; nothing is set when binding is null.
 */
private fun BoundPopup.bindUserFields(userContextStore: AppSessionStore) {
    // Popup variables are set by their generated data binding ids
    val popupBinding = binding
    popupBinding?.setVariable(45, userContextStore.displayNameOrEmpty)
    popupBinding?.setVariable(44, userContextStore.loadDisplayLearningSite())
    popupBinding?.setVariable(46, true)
}

/**
 * Does nothing when the activity has no support action bar.
 */
private fun AppCompatActivity.setActionBarTitle(title: String?) {
    supportActionBar?.run {
        this.title = title
    }
}
fun HomeActivity.config(
    navDestination: NavDestination,
    activityConfig: HomeActivityConfig,
    userContextStore: AppSessionStore
) {
    val bottomNavigationView = binding.learnerBottomNavigation

    setActionBarTitle(navDestination.label.toString())
    // Each boolean flag reads the argument's default value and falls back to false when the
    // argument is absent; a non-Boolean default makes the cast fail.
    binding.observeToolbarPopup(
        hasLsPopupWrapper = navDestination.arguments[getString(R.string.hasLSPopup)]
            ?.let { it.defaultValue as Boolean } ?: false,
        viewDisposable,
        userContextStore
    )
    activityConfig.showSearchMenu = navDestination.arguments[getString(R.string.hasGlobalSearch)]
        ?.let { it.defaultValue as Boolean } ?: false
    activityConfig.showNotificationMenu = navDestination.arguments[getString(R.string.hasNotification)]
        ?.let { it.defaultValue as Boolean } ?: false
    activityConfig.showDownloadMenu = hasDownloadMenu(navDestination)
    // When the company-name flag is true, the display name replaces both the title and the
    // destination's label, so later reads of that label see the name.
    if (navDestination.arguments[getString(R.string.showCompanyName)]?.defaultValue == true) {
        userContextStore.displayNameOrEmpty.let {
            setActionBarTitle(it)
            navDestination.label = it
        }
    } else {
        // The destination's own label is kept, so the next call reads it again for the title.
    }

    //Show the bottom navigation if the destination asks for it, otherwise hide it
    if (navDestination.arguments[getString(R.string.showBottomNavigation)]?.defaultValue == true) {
        if (bottomNavigationView.visibility != View.VISIBLE) {
            bottomNavigationView.visibility = View.VISIBLE
        }
    } else {
        if (bottomNavigationView.visibility != View.GONE) {
            bottomNavigationView.visibility = View.GONE

        }
    }
    //Update toolbar color
    val toolbarColorArgument = navDestination.arguments[getString(R.string.toolbarColor)]
    // The color is a string default parsed by Color.parseColor, e.g. "#FF0000"; a missing argument
    // gives white, and an unparseable string throws IllegalArgumentException.
    val colorToSet =
        if (toolbarColorArgument != null) {
            Color.parseColor(toolbarColorArgument.defaultValue as String)
        } else
            Color.WHITE
    // previousToolbarColor holds the last color applied, so the view changes only when the color
    // differs; it must match what the toolbar actually shows.
    if (activityConfig.previousToolbarColor != colorToSet) {
        binding.learnerHomeToolbar.setBackgroundColor(colorToSet)
        activityConfig.previousToolbarColor = colorToSet
    }
    //Hide toolbar if needed
    val hideToolbar = navDestination.arguments[getString(R.string.hideToolbar)]
        ?.let { it.defaultValue as Boolean } ?: false
    // Hiding and showing are each guarded by isShowing, and both do nothing without a support
    // action bar.
    if (hideToolbar) {
        if (supportActionBar?.isShowing == true)
            supportActionBar?.hide()
    }
    if (!hideToolbar) {
        if (supportActionBar?.isShowing == false)
            supportActionBar?.let {
                it.show()
            }
    }
    //Update status bar color
    val statusBarColorArgument = navDestination.arguments[getString(R.string.statusBarColor)]
    val statusBarColorToSet =
        if (statusBarColorArgument != null) {
            Color.parseColor(statusBarColorArgument.defaultValue as String)
        } else
            Color.WHITE
    // The same cache rule applies to the window's status bar color.
    if (activityConfig.previousStatusBarColor != statusBarColorToSet) {
        window.statusBarColor = statusBarColorToSet
        activityConfig.previousStatusBarColor = statusBarColorToSet
    }
    //Update orientation
    val screenOrientationArgument = navDestination.arguments[getString(R.string.setScreenOrientation)]
    // The orientation is a string compared against string resources; a missing argument or a null
    // default means portrait.
    val orientation =
        if (screenOrientationArgument != null) {
            screenOrientationArgument.defaultValue as String? ?: getString(R.string.portrait)
        } else
            getString(R.string.portrait)
    // The app-default value leaves requestedOrientation unchanged, and any other string throws
    // IllegalStateException.
    when (orientation) {
        getString(R.string.landscape) -> {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        }
        getString(R.string.portrait) -> {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        getString(R.string.appDefault) -> {
        }
        else -> {
            throw IllegalStateException("Orientation is unhandled.")
        }
    }
    // Asks the activity to rebuild its options menu after the menu flags above change.
    invalidateOptionsMenu()
}
/**
 * Uses the same absent-means-false rule as the other flags.
 */
private fun AppCompatActivity.hasDownloadMenu(navDestination: NavDestination): Boolean =
    navDestination.arguments[getString(R.string.hasDownloadMenu)]?.let { it.defaultValue as Boolean } ?: false
