/*
 * Holds a value's __typename with optional boolean and string variants, filled per matching type.
 */
package com.caltavik.felix.widget.fragment

data class ValueFrag(
  val __typename: String,
  val onBoolValue: OnBoolValue?,
  val onStringValue: OnStringValue?
) {
  data class OnBoolValue(
    val boolValue: Boolean
  )

  data class OnStringValue(
    val stringValue: String
  )
}
