/*
 * Holds an optional language code that defaults to null.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class GetSelectedLanguageResponseBody(
    val languageCode: String? = null
)
