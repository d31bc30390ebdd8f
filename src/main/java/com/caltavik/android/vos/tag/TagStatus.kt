package com.caltavik.android.vos.tag

/**
 * Whether a tag is still applied to a resource; stored by name, and only ACTIVE rows are read as
 * tagged.
 */
enum class TagStatus {
    ACTIVE, INACTIVE
}
