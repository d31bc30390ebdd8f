// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds a request description read from a response: required protocol, host and pathname, an
 * optional method, and optional headers, query and environment lists whose items wrap the shared
 * ConfigFrag data. It also holds onPostRequest, which the adapter fills only when __typename
 * matches PostRequest.
 */
data class RequestFrag(
    val __typename: String,
    val method: com.caltavik.felix.widget.type.RequestMethod?,
    val protocol: String,
    val host: String,
    val pathname: String,
    val headers: List<com.caltavik.felix.widget.fragment.RequestFrag.Header>?,
    val query: List<com.caltavik.felix.widget.fragment.RequestFrag.Query>?,
    val environment: List<com.caltavik.felix.widget.fragment.RequestFrag.Environment>?,
    val onPostRequest: com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest?,
) : Fragment.Data {
  data class Header(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  data class Query(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  data class Environment(
    val __typename: String,
    val configFrag: com.caltavik.felix.widget.fragment.ConfigFrag,
  )

  /**
   * OnPostRequest holds only body, which may itself be null even when the branch is present.
   */
  data class OnPostRequest(
    val body: String?,
  )

}
