/*
 * Form data with required and optional child nodes, plus nullable score and max score.
 */
package com.caltavik.android.vos.coaching

import com.caltavik.android.parser.dwo.module.Children

data class FormDO(private val id: String, val children: List<Children>,
                  val optionalChildren: List<Children>, private val score: Int?,
                  private val maxScore: Int?)
