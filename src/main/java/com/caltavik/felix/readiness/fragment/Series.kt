/*
 * Holds a series record with an id and an optional name.
 */
package com.caltavik.felix.readiness.fragment

data class Series(
  val __typename: String,
  val id: String,
  val name: String?,
)
