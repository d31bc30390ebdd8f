/*
 * A layout node with child components and a style that merges with another layout and maps to a
 * LayoutStyle.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ComponentLayout(
    val id: String? = null,
    val type: String? = null,
    val childrens: List<ComponentWrapper> = emptyList(),
    val style: ViewStyle? = null,
) : BaseViewSettings() {
    override operator fun plus(input: BaseViewSettings): ComponentLayout {
        // The cast fails for any other BaseViewSettings type; the other layout's non-null type and
        // style win, this id is kept, and equal children appear once.
        return (input as ComponentLayout).let { _other ->
            copy(
                type = _other.type ?: type,
                childrens = (childrens + _other.childrens).distinct().toList(),
                style = _other.style ?: style
            )
        }
    }

    fun getLayoutStyle(): LayoutStyle {
        // A null type gives LayoutStyle.None.
        return type?.let {
            LayoutStyle.of(it)
        } ?: LayoutStyle.None
    }
}
