/*
 * Holds a reinforcement record whose thumbnail pairs a typename with the shared Thumbnail fragment
 * data.
 */
package com.caltavik.felix.readiness.fragment

data class Reinforcement(
  val __typename: String,
  val id: String,
  val name: String,
  val description: String?,
  val thumbnail: Thumbnail,
) {
  data class Thumbnail(
    val __typename: String,
    val thumbnail: com.caltavik.felix.readiness.fragment.Thumbnail,
  )
}
