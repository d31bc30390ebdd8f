/*
 * Events the session list screen model sends to its screen: clear filters, switch tab.
 */
package com.caltavik.android.reviewer.coaching.allsession.base.listsession

sealed class ListSessionEvent {
    object ClearFilters : ListSessionEvent()
    data class SwitchTab(val pos: Int) : ListSessionEvent()
}
