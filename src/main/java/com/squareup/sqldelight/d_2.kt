/*
 * A Throwable that carries an optional value in a, which is null by default.
 */
package com.squareup.sqldelight

internal class d_2(
  val a: Any? = null
) : Throwable()
