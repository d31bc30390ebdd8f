// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

data class ComponentFrag(
    val id: String,
    val name: String,
    val type: String,
    val mobileLayout: String,
    val childComponents: String,
) : Fragment.Data {
}
