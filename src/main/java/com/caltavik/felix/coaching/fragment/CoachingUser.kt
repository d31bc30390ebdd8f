package com.caltavik.felix.coaching.fragment

/**
 * The CoachingUser fragment on UserMeta: id email name pic userName. Only id is always present.
 */
data class CoachingUser(
  val id: String,
  val email: String?,
  val name: String?,
  val pic: String?,
  val userName: String?
)
