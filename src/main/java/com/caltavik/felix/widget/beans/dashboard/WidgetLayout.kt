/*
 * Holds a serializable widget layout, an id plus a composite component, built from a LayoutFrag.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.LayoutFrag
import kotlinx.serialization.Serializable

@Serializable
data class WidgetLayout(
    val id: String,
    val component: CompositeComponent
)

/**
 * Copies the fragment's id as is and converts only its component.
 */
fun LayoutFrag.toWidgetLayout() = WidgetLayout(id, getCompositeComponentFromGql(component))
