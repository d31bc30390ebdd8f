// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

data class DataFrag(
    val id: String,
    val name: String,
    val description: String?,
    val request: com.caltavik.felix.widget.fragment.DataFrag.Request,
) : Fragment.Data {
  data class Request(
    val __typename: String,
    val requestFrag: com.caltavik.felix.widget.fragment.RequestFrag,
  )

}
