package com.caltavik.android.vos.entity

/**
 * What a module list can be filtered by.
 */
enum class EntityFilterType {
    TYPE,
    COMPLETION_STATUS,
    RELEVANCE,
    TAGS
}

/** The filter type whose ordinal is the filter's id. */
fun findEntityFilter(id: Int): EntityFilterType = EntityFilterType.entries[id]
