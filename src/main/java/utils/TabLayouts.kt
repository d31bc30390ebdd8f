package utils

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.TabItem

/** Keeps the tabs in step with [pager]'s pages, one tab a page. */
fun TabLayout.setupWithViewPager(pager: ViewPager2) {
    TabLayoutMediator(this, pager) { _, _ -> }.attach()
}

/** Titles each tab with its page's title. */
fun TabLayout.formatTabView(tabs: List<TabItem>) {
    tabs.forEachIndexed { position, tab -> getTabAt(position)?.text = tab.title }
}
