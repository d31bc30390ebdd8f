/*
 * Immutable value holding a category's id, name and its list of attributes.
 */
package com.caltavik.felix.quaranex.beans.category

data class Category(
        val id: String,
        val name: String,
        val attributes: List<CategoryAttribute>
)
