// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds a layout read from a response: a required id, name, a localeUrl of any JSON shape and a
 * component wrapping ComponentFrag, plus an optional description and optional config and
 * environment lists whose items each wrap the shared ConfigFrag data with their own __typename.
 */
data class LayoutFrag(
    val id: String,
    val name: String,
    val description: String?,
    val localeUrl: Any,
    val component: com.caltavik.felix.widget.fragment.LayoutFrag.Component,
    val config: List<com.caltavik.felix.widget.fragment.LayoutFrag.Config>?,
    val environment: List<com.caltavik.felix.widget.fragment.LayoutFrag.Environment>?,
) : Fragment.Data {
  data class Component(
    val __typename: String,
    val componentFrag: com.caltavik.felix.widget.fragment.ComponentFrag,
  )

  data class Config(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  data class Environment(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

}
