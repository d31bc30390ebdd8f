/*
 * Passes a list of path strings only when it holds at least one entry.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

internal object NonEmptyListMatcher : (List<String>) -> Boolean {
    override fun invoke(downloadLocalPathList: List<String>): Boolean = downloadLocalPathList.isNotEmpty()
}
