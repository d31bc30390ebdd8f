/*
 * Privately holds a transaction and implements i_2 and h_2<R>, adding no members.
 */
package com.squareup.sqldelight

internal class j_2<R>(private val transaction: f_2.b_2) : i_2, h_2<R>
