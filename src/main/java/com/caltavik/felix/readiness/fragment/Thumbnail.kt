/*
 * Holds the typename and processed image URL that a thumbnail fragment selects.
 */
package com.caltavik.felix.readiness.fragment

public data class Thumbnail(
  public val __typename: String,
  public val processedUrl: String,
)
