/*
 * Two review kinds, OPTIONAL and MANDATORY, with no lookups or other behavior.
 */
package com.caltavik.android.database.enums

enum class ReviewType {

    OPTIONAL, MANDATORY;

    companion object {

    }
}
