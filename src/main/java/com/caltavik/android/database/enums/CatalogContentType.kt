/*
 * The catalog source of a learning object; NONE is its only value.
 */
package com.caltavik.android.database.enums

enum class CatalogContentType {
    NONE
}
