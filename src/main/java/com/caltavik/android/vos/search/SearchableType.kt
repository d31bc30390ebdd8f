/*
 * Kinds of searchable item, including recent searches and a NONE value.
 */
package com.caltavik.android.vos.search

enum class SearchableType {
    PROGRAM,
    ENTITY,
    LEARNING_OBJECT,
    ASSET,
    RECENT_SEARCH,
    NONE
}
