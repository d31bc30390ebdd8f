/*
 * Pairs two Ints, from and size, in a data class with value equality; nothing checks their range.
 */
package com.caltavik.felix.readiness.type

data class Pagination(
  val from: Int,
  val size: Int
)
