// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

data class ConfigFrag(
    val key: String,
    val type: com.caltavik.felix.widget.type.ConfigType,
    val value: com.caltavik.felix.widget.fragment.ConfigFrag.Value,
) : Fragment.Data {
  data class Value(
    val __typename: String,
    val valueFrag: com.caltavik.felix.widget.fragment.ValueFrag,
  )

}
