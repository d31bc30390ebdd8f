/*
 * Search-screen effects: each is a data-free singleton object, so matching compares by identity.
 */
package com.caltavik.android.modules.search

sealed class SearchEffect {
    object ShowHistory : SearchEffect()
    object CloseSearch : SearchEffect()
    object OpenFilters : SearchEffect()
    object ClearFilters : SearchEffect()
    object ShowKeyboard : SearchEffect()
}
