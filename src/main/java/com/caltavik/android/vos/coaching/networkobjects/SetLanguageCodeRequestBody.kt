/*
 * Wraps one required language code, private so callers only set it.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class SetLanguageCodeRequestBody(
    private val languageCode: String
)
