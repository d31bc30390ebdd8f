/*
 * Holds an optional state string, null by default, and an empty companion.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class SetLanguageCodeResponseBody(
    val state: String? = null
) {
    companion object
}
