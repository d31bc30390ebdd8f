/*
 * Holds an optional state and an optional list of children, both defaulting to null.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.parser.dwo.module.Children

data class WelbeTraEmbedVo(
  private var state: WelbeTraState? = null,
  val children: List<Children>? = null
)
