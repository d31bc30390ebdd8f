/*
 * Lists serializable layout styles, each paired with a string, and maps a string back to its
 * style.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
enum class LayoutStyle(private val value: String) {
    VerticalStack("verticalStack"),
    VerticalList("verticalList"),
    HorizontalStack("horizontalStack"),
    HorizontalList("horizontalList"),
    LazyGrid("lazyGrid"),
    Grid("grid"),
    Pager("pager"),
    ZStack("zStack"),
    None("None");

    companion object {
        // Unknown values fall back to None
        fun of (value: String): LayoutStyle {
            // Scans every entry in order with a case-sensitive match, so "grid" returns Grid,
            // while "Grid" matches nothing and yields None.
            LayoutStyle.values().forEach { if (it.value == value) {
                return it
                } }
            return None
        }
    }
}
