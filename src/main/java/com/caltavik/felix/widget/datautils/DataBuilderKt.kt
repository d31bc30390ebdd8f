/*
 * Finds a component by id in this list, falling back to the map when the list has no match.
 */
@file:JvmName("DataBuilderKt")

package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.dashboard.Component

fun List<Component>.findComponent(componentId: String, mutableComponents:  Map<String, Component>?): Component? {
    return this.find { it.id == componentId } ?: mutableComponents?.get(componentId)
}
