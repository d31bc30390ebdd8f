package com.caltavik.felix.widget.network.apis

import com.caltavik.felix.widget.fragment.Grouper
import unnamed.ConfigItem as AuthenticationHelper

/**
 * Only groupers is required. The other fields default to null when absent.
 */
data class GroupersSection(
    val id: String? = null,
    val name: String? = null,
    val config: List<AuthenticationHelper>? = null,
    val groupers: List<Grouper>
)
