/*
 * Holds one request as a kotlinx-serializable value; mobileQuery and body default to null, so
 * decoded input may omit them.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val environment: List<Environment>,
    val headers: List<Header>,
    val host: String,
    val method: String,
    val pathname: String,
    val protocol: String,
    val query: List<Query>,
    val mobileQuery: MobileQuery? = null,
    val body: String? = null,
)
