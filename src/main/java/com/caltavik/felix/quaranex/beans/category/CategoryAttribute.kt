/*
 * Immutable id and name pair, used as an entry in a Category's attributes.
 */
package com.caltavik.felix.quaranex.beans.category

data class CategoryAttribute(
        val id: String,
        val name: String
)
