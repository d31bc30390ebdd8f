package com.caltavik.felix.widget.datautils

import kotlinx.serialization.Serializable

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper

/**
 * Only index is required when decoding; both maps and value default to null if absent.
 */
@Serializable
class ListComponentItem constructor (
    val index : Int,
    // Components is a map with key as a unique key for component and value as the actual component
    val componentWrapperMap : Map<String , ComponentWrapper>? = null,
    val value : String? = null,
    val componentMap : Map<String , Component>? = null
)
