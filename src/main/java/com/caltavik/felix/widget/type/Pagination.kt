/*
 * An immutable value holding the from and size integers, compared field by field.
 */
package com.caltavik.felix.widget.type

data class Pagination(
    val from: Int,
    val size: Int
)
