/*
 * Actions from MTSimpleSearchView; OnSearch carries the submitted query text.
 */
package com.caltavik.android.widgets

sealed class SearchEvent {
    object CloseClicked: SearchEvent()
    object ClearClicked: SearchEvent()
    data class OnSearch(val data : String) : SearchEvent()
}
