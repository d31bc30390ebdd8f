package pager

import android.os.Bundle
import app.pager.PageFragmentHolder

/** A tab of a tabbed pager: the page holder under the name the coaching review screens give it. */
typealias TabItem = PageFragmentHolder

/** The tab showing [className] with [arguments], titled [title]. */
fun TabItem(arguments: Bundle?, className: String, title: String?) =
    PageFragmentHolder(title = title, bundle = arguments, fragmentName = className)

/** The pager adapter of tabbed screens, under the name the coaching review screens give it. */
typealias TabPagerAdapter = PagerAdapter
