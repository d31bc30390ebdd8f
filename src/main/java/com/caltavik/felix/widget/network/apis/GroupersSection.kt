/*
 * Holds a section's optional id, name and config items along with its required list of groupers.
 */
package com.caltavik.felix.widget.network.apis

import com.caltavik.felix.widget.fragment.Grouper
import unnamed.ConfigItem

data class GroupersSection(
    val id: String? = null,
    val name: String? = null,
    val config: List<ConfigItem>? = null,
    val groupers: List<Grouper>
)
