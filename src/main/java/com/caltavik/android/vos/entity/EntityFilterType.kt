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
