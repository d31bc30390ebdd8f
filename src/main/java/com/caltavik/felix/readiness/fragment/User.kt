/*
 * Holds the typename and id that the User fragment selects.
 */
package com.caltavik.felix.readiness.fragment

public data class User(
  public val __typename: String,
  public val id: String,
)
