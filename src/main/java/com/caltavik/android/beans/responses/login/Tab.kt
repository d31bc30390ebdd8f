/*
 * A mobile tab type, possibly null, with its priority order.
 */
package com.caltavik.android.beans.responses.login

data class Tab(
        val tabType: MobileTabType?,
        val priorityOrder: Int
)
