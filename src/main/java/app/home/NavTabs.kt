/*
 * Builds the home screen's bottom navigation from the company's mobile tab settings in the session
 * store and routes every tab tap. setupNavigation is the entry point: it fills the menu from the
 * primary tabs, installs the select and reselect listeners and returns an app bar configuration
 * whose top-level screens come from those same tabs. All taps reach onBottomNavItemSelected. Menu
 * id 5000 is the More tab and opens a dialog of secondary tabs. Menu id 6000 is Call AI and opens
 * an in-app web screen. Any other id is ordinary navigation, and the tapped tab's title is stored
 * in the session store for coaching analytics.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import analytics.CoachingEvents
import app.deeplink.branch.BranchDeeplinkHandler
import app.error.state.navigateToItem
import app.error.state.updateSelectedMenu
import app.reviewer.di.observeOnMain
import app.session.AppSessionStore
import app.session.StringHolder
import app.util.handleThrowable
import cynolin.CynoLinFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.harley_davidson.hdu.R
import com.caltavik.android.beans.responses.login.MobileTabType
import com.caltavik.android.modules.home.HomeActivity
import com.caltavik.android.widgets.browse.CynoLinVo
import fragment.putAnyValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Reads the tab settings once, at call time, to build both the menu and the top-level set. A
 * change to companySettings afterwards does not alter the menu until the function runs again with
 * a fresh view.
 */
fun HomeActivity.setupNavigation(
    navController: NavController,
    destinationChangeListener: NavController.OnDestinationChangedListener,
    userContext: AppSessionStore,
    deeplinkUtils: BranchDeeplinkHandler,
    userPreferences: StringHolder,
): AppBarConfiguration {
    navController.addOnDestinationChangedListener(destinationChangeListener)
    val navView: BottomNavigationView = binding.learnerBottomNavigation

    setupBottomNavigation(
        navView,
        this,
        navController,
        viewDisposable,
        supportFragmentManager,
        userContext,
        deeplinkUtils,
        userPreferences,
    )

    // Tabs with a null type are skipped. MORE and CALLAI add their plain menu ids 5000 and 6000 to
    // the set. With no mobile tabs or no primary list the set is empty, so no destination counts
    // as top-level.
    val topLevelIds =
        userContext.companySettings.mobileTabs
            ?.primaryTabs
            ?.mapNotNull { tab -> tab.tabType?.let { tabFragmentId(it) } }
            ?.toSet() ?: emptySet()

    // The fallback listener returns false, so when the controller cannot move up, the up action
    // reports that it was not handled.
    val appBarConfig =
        AppBarConfiguration
            .Builder(topLevelIds)
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

    // Keeps the action bar title and up button in step with the controller; destinations whose ids
    // are in topLevelIds show no up button.
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig)

    navView.apply {
        itemIconTintList = null
        // Reselecting a tab does nothing.
        setOnItemReselectedListener { item ->
            // Unless the screen shown is not under it (a More tab the learner landed on leaves the
            // previous tab selected): then the tap opens the tab.
            if (navController.currentDestination?.hierarchy?.none { it.id == item.itemId } == true) {
                // This uses the same handler as a fresh selection. No destination has id 5000 or
                // 6000, so reselecting More or Call AI always opens the dialog or web screen
                // again.
                onBottomNavItemSelected(this@setupNavigation, navController, viewDisposable, supportFragmentManager, userContext, deeplinkUtils, userPreferences, item)
            }
        }
        setItemIconTintList(null)
    }

    return appBarConfig
}

/** Bundle that turns off every optional screen element. */
private fun buildDefaultBundle(context: Context): Bundle = bundleOf(
    context.getString(R.string.hasCallAI) to false,
    context.getString(R.string.hasDownloadMenu) to false,
    context.getString(R.string.hasGlobalSearch) to false,
    context.getString(R.string.hasNotification) to false,
    context.getString(R.string.hasLSPopup) to false,
    context.getString(R.string.showCompanyName) to false,
    context.getString(R.string.showBottomNavigation) to false,
)

/**
 * Each call builds a new bundle, so a caller can add keys to it without affecting bundles handed
 * to other callers.
 */
fun defaultBundle(context: Context): Bundle = buildDefaultBundle(context)

/** Route name of this tab type, or an empty string if it has none. */
fun MobileTabType.tabRoute(): String = when (this) {
    MobileTabType.HOME -> "dashboard"
    MobileTabType.SERIES -> "readiness/program/dashboard"
    MobileTabType.COACHING -> "coachingDashboard"
    MobileTabType.ASSETS -> "equip/asset/dashboard"
    MobileTabType.MISSION -> "missionDashboard"
    MobileTabType.FILES -> "files"
    // The other tab types, such as PERFORMANCE, PROFILE and MORE, reach the else branch and get
    // the empty string.
    MobileTabType.CALLAI -> "webView"
    else -> ""
}

// 5000 and 6000 are the menu ids of the More and Call AI tabs.
private fun tabFragmentId(type: MobileTabType): Int = when (type) {
    // This when has no else branch, so it must list every MobileTabType; adding a type fails to
    // compile until a case is added here.
    MobileTabType.HOME -> R.id.dashboardHomeFragment
    MobileTabType.SERIES -> R.id.programHomeFragment
    MobileTabType.COACHING -> R.id.coachingHomeFragment
    MobileTabType.ASSETS -> R.id.actionQuaraNexDashboardHomeFragment
    MobileTabType.MISSION -> R.id.missionDashboardFragment
    MobileTabType.PERFORMANCE -> R.id.performanceFragment
    MobileTabType.FILES -> R.id.actionFiles
    MobileTabType.PROFILE -> R.id.profileFragment
    MobileTabType.MORE -> 5000
    MobileTabType.CALLAI -> 6000
}

/**
 * Adds one menu item per recognised primary tab before any listener is set. It then passes the
 * filled menu and the controller to updateSelectedMenu.
 */
private fun setupBottomNavigation(
    bottomNav: BottomNavigationView,
    context: Context,
    navController: NavController,
    viewDisposable: CompositeDisposable,
    supportFragmentManager: FragmentManager,
    userContext: AppSessionStore,
    deeplinkUtils: BranchDeeplinkHandler,
    userPreferences: StringHolder,
) {
    buildPrimaryTabs(userContext)?.forEach {
        it.addToMenu(bottomNav.menu)
    }

    // The boolean from the handler goes back to the view. More and Call AI return false, so in the
    // Material bottom navigation they are not shown as the selected item.
    bottomNav.setOnItemSelectedListener { item ->
        onBottomNavItemSelected(context, navController, viewDisposable, supportFragmentManager, userContext, deeplinkUtils, userPreferences, item)
    }

    bottomNav.updateSelectedMenu(navController)
}

/**
 * Returns null when the settings hold no mobile tabs or no primary list. A tab whose type is null
 * or has no case here maps to Unit, and the final filterIsInstance removes it. Items keep the
 * settings' list order; priorityOrder is only passed into each item. For example, types HOME, null
 * and CALLAI give two items, with ids R.id.actionDashboard and 6000.
 */
fun buildPrimaryTabs(userContext: AppSessionStore): List<BottomNavigationMenuItem>? {
    return userContext.companySettings.mobileTabs
        ?.primaryTabs
        ?.map {
            when (it.tabType) {
                MobileTabType.HOME -> BottomNavigationMenuItem(
                    R.id.actionDashboard,
                    it.priorityOrder,
                    R.string.nav_title_home,
                    R.drawable.selector_ic_home,
                )

                MobileTabType.SERIES -> BottomNavigationMenuItem(
                    R.id.actionSeries,
                    it.priorityOrder,
                    R.string.nav_title_series,
                    R.drawable.selector_ic_series,
                )

                MobileTabType.COACHING -> BottomNavigationMenuItem(
                    R.id.actionCoaching,
                    it.priorityOrder,
                    R.string.nav_title_coaching,
                    R.drawable.selector_ic_coaching,
                )

                MobileTabType.ASSETS -> BottomNavigationMenuItem(
                    R.id.actionAsset,
                    it.priorityOrder,
                    R.string.assets,
                    R.drawable.selector_ic_asset_hub,
                )

                MobileTabType.MISSION -> BottomNavigationMenuItem(
                    R.id.actionMission,
                    it.priorityOrder,
                    R.string.nav_title_mission,
                    R.drawable.selector_ic_mission,
                )

                MobileTabType.PERFORMANCE -> BottomNavigationMenuItem(
                    R.id.actionPerformance,
                    it.priorityOrder,
                    R.string.nav_title_performance,
                    R.drawable.selector_ic_performance,
                )

                MobileTabType.FILES -> BottomNavigationMenuItem(
                    R.id.actionFiles,
                    it.priorityOrder,
                    R.string.nav_title_files,
                    R.drawable.selector_ic_files,
                )

                MobileTabType.PROFILE -> BottomNavigationMenuItem(
                    R.id.actionProfile,
                    it.priorityOrder,
                    R.string.nav_title_profile,
                    R.drawable.selector_ic_profile,
                )
                // The ids 5000 and 6000 must match the ids that onBottomNavItemSelected and
                // tabFragmentId check.
                MobileTabType.MORE -> BottomNavigationMenuItem(
                    5000,
                    it.priorityOrder,
                    R.string.nav_title_more,
                    R.drawable.nav_more,
                )
                MobileTabType.CALLAI -> BottomNavigationMenuItem(
                    6000,
                    it.priorityOrder,
                    R.string.nav_title_callai,
                    R.drawable.ic_callai,
                )
                else -> Unit
            }
        }?.filterIsInstance<BottomNavigationMenuItem>()
}

/**
 * Only the ordinary branch can return true, through navigateToItem; the More and Call AI branches
 * fall through to false.
 */
private fun onBottomNavItemSelected(
    context: Context,
    navController: NavController,
    viewDisposable: CompositeDisposable,
    supportFragmentManager: FragmentManager,
    userContext: AppSessionStore,
    deeplinkUtils: BranchDeeplinkHandler,
    userPreferences: StringHolder,
    menuItem: MenuItem,
): Boolean {
    when (menuItem.itemId) {
        5000 -> showMoreMenu(
            context,
            navController,
            viewDisposable,
            supportFragmentManager,
            userContext,
            deeplinkUtils,
            userPreferences,
        )

        6000 -> {
            val url = deeplinkUtils.buildCallAiUrl()
            // Unlike the Call AI entry in the More dialog, this bundle turns search,
            // notifications, the popup, the company name and the bottom navigation on, and sets no
            // useCrossForBackNavigation flag.
            navController.navigate(
                R.id.action_navigate_to_inAppFragment,
                bundleOf(
                    "url" to url,
                    context.getString(R.string.hasCallAI) to false,
                    context.getString(R.string.hasDownloadMenu) to false,
                    context.getString(R.string.hasGlobalSearch) to true,
                    context.getString(R.string.hasNotification) to true,
                    context.getString(R.string.hasLSPopup) to true,
                    context.getString(R.string.showCompanyName) to true,
                    context.getString(R.string.showBottomNavigation) to true,
                    "fromScreen" to userPreferences.value,
                ),
            )
        }

        else -> {
            // This is the title of the previously tapped tab. It is read here because the lines
            // below overwrite it.
            val lastValue = userContext.lastSyncedValue

            // Example: after a Series tap the stored value is the Series title, so a following
            // Coaching tap reports that title. When nothing is stored yet (a blank value), the
            // Home title is reported instead.
            if (menuItem.itemId == R.id.actionCoaching) {
                if (!lastValue.isBlank()) {
                    CoachingEvents.trackPanelClicked(lastValue)
                } else {
                    CoachingEvents.trackPanelClicked(context.getString(R.string.nav_title_home))
                }
            }

            // The stored value is the displayed menu title, so it follows the strings of the
            // current language rather than a fixed key.
            userContext.lastSyncedValue = menuItem.title.toString()
            return navigateToItem(menuItem, navController, userPreferences.value)
        }
    }
    return false
}

/**
 * Does nothing when buildSecondaryTabOptions returns null. Each call creates a new dialog and a
 * new click subscription, and the subscription is added to the dialog's own disposables, not to
 * viewDisposable.
 */
private fun showMoreMenu(
    context: Context,
    navController: NavController,
    viewDisposable: CompositeDisposable,
    supportFragmentManager: FragmentManager,
    userContext: AppSessionStore,
    deeplinkUtils: BranchDeeplinkHandler,
    userPreferences: StringHolder,
) {
    buildSecondaryTabOptions(context, userContext)?.let { items ->
        val cynoLinDialogFragment = CynoLinFragment.newInstance(
            R.string.nav_title_more,
            items,
            "LayoutManagerGrid",
        )

        // get() is called again for each use. When it returns null, the safe calls skip the show
        // or the subscription.
        cynoLinDialogFragment.get()?.show(supportFragmentManager, "More")
        cynoLinDialogFragment.get()?.getItemClickEvent()?.map {
            it as CynoLinVo
        }?.observeOnMain()?.subscribe(
            { selected ->
                val bundle = defaultBundle(context)
                bundle.putAnyValue("fromScreen", userPreferences.value)
                if (selected.getId() == 6000) {
                    val url = deeplinkUtils.buildCallAiUrl()
                    // This flag and the url are added only for the Call AI entry; every other
                    // entry receives just the default flags and fromScreen.
                    bundle.putAnyValue("useCrossForBackNavigation", true)
                    bundle.putAnyValue("url", url)
                    navController.navigate(R.id.action_navigate_to_inAppFragment, bundle)
                } else {
                    // Drop the declared arguments the bundle supplies, so its values are passed through.
                    navController.findDestination(selected.getId())?.let { navDestination ->
                        when (navDestination) {
                            is NavGraph -> {
                                // For a nested graph, the arguments are removed from its start
                                // destination, because that is the screen the navigation shows.
                                // The removal changes the controller's destination objects, so it
                                // also holds for later navigations to those screens.
                                bundle.keySet().forEach { key ->
                                    navDestination.findStartDestination().removeArgument(key)
                                }
                            }

                            else -> {
                                bundle.keySet().forEach { key ->
                                    navDestination.removeArgument(key)
                                }
                            }
                        }
                    }
                    // Navigates by the entry's id with the bundle built above, whether or not
                    // findDestination found a match to strip.
                    navController.navigate(selected.getId(), bundle)
                }
            },
            { error ->
                handleThrowable(error)
            },
        )?.addTo(cynoLinDialogFragment.get()?.disposables!!)
    }
}

/**
 * Returns null when the settings hold no mobile tabs or no secondary list. Entries are sorted
 * ascending by priorityOrder, so orders 3 and 1 list the order-1 tab first. MORE has no case and
 * is dropped, so the dialog never lists itself; a null type is dropped too.
 */
fun buildSecondaryTabOptions(context: Context, userContext: AppSessionStore): List<CynoLinVo>? {
    return userContext.companySettings.mobileTabs?.secondaryTabs
        ?.sortedBy { it.priorityOrder }
        ?.map {
            when (it.tabType) {
                MobileTabType.HOME -> CynoLinVo(
                    R.id.actionDashboard,
                    R.drawable.selector_ic_home,
                    context.getString(R.string.nav_title_home),
                )

                MobileTabType.SERIES -> CynoLinVo(
                    R.id.actionSeries,
                    R.drawable.selector_ic_series,
                    context.getString(R.string.nav_title_series),
                )

                MobileTabType.COACHING -> CynoLinVo(
                    R.id.actionCoaching,
                    R.drawable.selector_ic_coaching,
                    context.getString(R.string.nav_title_coaching),
                )

                MobileTabType.ASSETS -> CynoLinVo(
                    R.id.actionAsset,
                    R.drawable.selector_ic_asset_hub,
                    context.getString(R.string.assets),
                )

                MobileTabType.MISSION -> CynoLinVo(
                    R.id.actionMission,
                    R.drawable.selector_ic_mission,
                    context.getString(R.string.nav_title_mission),
                )

                MobileTabType.PERFORMANCE -> CynoLinVo(
                    R.id.actionPerformance,
                    R.drawable.selector_ic_performance,
                    context.getString(R.string.nav_title_performance),
                )

                MobileTabType.FILES -> CynoLinVo(
                    R.id.actionFiles,
                    R.drawable.selector_ic_files,
                    context.getString(R.string.nav_title_files),
                )

                MobileTabType.PROFILE -> CynoLinVo(
                    R.id.actionProfile,
                    R.drawable.selector_ic_profile,
                    context.getString(R.string.nav_title_profile),
                )
                MobileTabType.CALLAI -> CynoLinVo(
                    6000,
                    R.drawable.ic_callai,
                    context.getString(R.string.nav_title_callai),
                )
                else -> Unit
            }
        }?.filterIsInstance<CynoLinVo>()
}
