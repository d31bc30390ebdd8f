/*
 * Selectable option pairing an id with its score.
 */
package com.caltavik.android.vos.coaching

data class Option(val score:Int,val id: String)
