package com.caltavik.android.vos.torranix

/**
 * The order a category's tags are listed in; TorraNix.sortingOrder holds its name.
 */
enum class TorraNixTagsSortOrder {
    ASC,
    DESC
}
