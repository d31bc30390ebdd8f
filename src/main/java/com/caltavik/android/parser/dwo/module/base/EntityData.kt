package com.caltavik.android.parser.dwo.module.base

import kl.c_2

/**
 * As a data class, equals and hashCode cover all four properties.
 */
data class EntityData(@c_2("gameId") val id: String,
                      val version: Int,
                      val playableId: String,
                      val maxScore: Int)
