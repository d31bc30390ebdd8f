/*
 * Fills a Material TabLayout with tabs that use a custom view, and ties the tabs to a ViewPager2
 * that the user cannot swipe. setupTabs makes one tab per page with that page's title.
 * linkTabsWithPager turns off pager swiping and, on each tab selection, moves the pager and
 * restyles every tab. applyTabStyle switches a tab's text appearance and indicator colour. The
 * title setters and the styling expect tabs made by setupTabs, whose custom view holds titleTv and
 * selectionIndicatorView.
 */
package app.util

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.pager.PageFragmentHolder
import com.google.android.material.tabs.TabLayout
import com.caltavik.core.ui.R as UiR

fun ViewPager2.disableUserInput() {
    // With swiping off, the page changes only when code sets it, as the tab listener in
    // linkTabsWithPager does.
    isUserInputEnabled = false
}

fun setupTabs(
    tabLayout: TabLayout,
    pageFragmentHolderList: List<PageFragmentHolder>,
    selectedTabPosition: Int = 0
) {
    // Existing tabs are removed first, so calling this again replaces the tabs instead of adding
    // more.
    tabLayout.removeAllTabs()
    pageFragmentHolderList.forEachIndexed { index, page ->
        val customTabView = tabLayout.newTab().also { it.setCustomView(com.caltavik.domain.ui.R.layout.custom_tab_item) }
        (customTabView.customView as View).findViewById<AppCompatTextView>(com.caltavik.domain.ui.R.id.titleTv).text = page.title
        // Only the tab whose index equals selectedTabPosition is added as selected. An
        // out-of-range position leaves every tab added unselected. No styles are applied here.
        tabLayout.addTab(customTabView, index == selectedTabPosition)
    }
}

/**
 * Every tab is restyled, with the tab at activeTabPosition active and all others inactive. Tabs
 * without a custom view are skipped.
 */
fun TabLayout.updateTabStyles(
    activeTabPosition: Int,
    activeTabStyle: Int = UiR.style.ActiveTabTextAppearance,
    inActiveTabStyle: Int = UiR.style.InActiveTabTextAppearance
) {
    for (i in 0 until tabCount) {
        getTabAt(i)?.customView?.let { view ->
            applyTabStyle(
                view,
                selected = i == activeTabPosition,
                activeStyle = activeTabStyle,
                inactiveStyle = inActiveTabStyle,
            )
        }
    }
}

/**
 * The tab needs a custom view: a null customView makes the cast throw.
 */
fun setTabTitle(tab: TabLayout.Tab, title: String) {
    (tab.customView as View).findViewById<AppCompatTextView>(com.caltavik.domain.ui.R.id.titleTv).text = title
}

/**
 * An index with no tab, or a tab without a custom view, makes the cast throw.
 */
fun setTabTitleAt(tabLayout: TabLayout, index: Int, title: String) {
    (tabLayout.getTabAt(index)?.customView as View).findViewById<AppCompatTextView>(com.caltavik.domain.ui.R.id.titleTv).text = title
}

/**
 * Only onTabSelected acts. The tab being left is restyled through updateTabStyles, so
 * onTabUnselected and onTabReselected do nothing. Tabs selected before this listener is added are
 * not restyled by it.
 */
fun linkTabsWithPager(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    activeTabStyle: Int = UiR.style.ActiveTabTextAppearance,
    inActiveTabStyle: Int = UiR.style.InActiveTabTextAppearance
) {
    viewPager.disableUserInput()
    tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager change is posted, and the styles update at once.
                viewPager.setCurrentPageDeferred(tab.position)
                tabLayout.updateTabStyles(
                    activeTabPosition = tab.position,
                    activeTabStyle = activeTabStyle,
                    inActiveTabStyle = inActiveTabStyle
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
    )
}

fun applyTabStyle(
    view: View,
    selected: Boolean,
    activeStyle: Int = UiR.style.ActiveTabTextAppearance,
    inactiveStyle: Int = UiR.style.InActiveTabTextAppearance
) {
    // Both views are looked up with safe calls, so a custom view that lacks either one is simply
    // left partly unstyled.
    view.findViewById<AppCompatTextView>(com.caltavik.domain.ui.R.id.titleTv)?.apply {
        if (selected) {
            setTextAppearance(context, activeStyle)
        } else {
            setTextAppearance(context, inactiveStyle)
        }
    }
    view.findViewById<View>(com.caltavik.domain.ui.R.id.selectionIndicatorView)?.apply {
        if (selected) {
            // A selected tab gets the highlighter colour as its indicator, and an unselected tab's
            // indicator is made transparent.
            setBackgroundColor(ContextCompat.getColor(view.context, UiR.color.highlighter_color))
        } else {
            setBackgroundColor(ContextCompat.getColor(view.context, UiR.color.transparent))
        }
    }
}

/**
 * Moves to [position] on the pager's next frame, after a pending layout.
 */
fun ViewPager2.setCurrentPageDeferred(position: Int) {
    post { setCurrentItem(position, false) }
}

/** setupTabs with this tab layout and the first tab selected. */
fun TabLayout.setupTabs(pageFragmentHolderList: List<PageFragmentHolder>) = setupTabs(this, pageFragmentHolderList)

/** linkTabsWithPager with this tab layout and the default tab styles. */
fun TabLayout.linkTabsWithPager(viewPager: ViewPager2) = linkTabsWithPager(this, viewPager)

/** Styles a tab's custom view as the selected or an unselected tab, with the default tab styles. */
fun View.setTabSelectedStyle(selected: Boolean) =
    applyTabStyle(this, selected, UiR.style.ActiveTabTextAppearance, UiR.style.InActiveTabTextAppearance)
