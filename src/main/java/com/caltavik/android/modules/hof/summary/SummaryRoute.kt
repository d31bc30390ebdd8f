/*
 * Summary-area navigation routes. The entity-detail route carries the deep-link URI that the
 * navigator opens.
 */
package com.caltavik.android.modules.hof.summary

import android.net.Uri

import app.navigation5.NavigationEvent

sealed class SummaryRoute(name: String): NavigationEvent(name) {

    data class ENTITY_DETAIL_SERIES(
        val uri: Uri,
        val name: String = "EntityDetail"
    ): SummaryRoute(name)

}
