/*
 * A competency assessment's id, name, optional description, and a thumbnail wrapping the Thumbnail
 * fragment with __typename.
 */
package com.caltavik.felix.readiness.fragment

data class CompetencyAssessment(
  val __typename: String,
  val id: String,
  val name: String,
  val description: String?,
  val thumbnail: Thumbnail
) {
  data class Thumbnail(
    val __typename: String,
    val thumbnail: com.caltavik.felix.readiness.fragment.Thumbnail
  )
}
