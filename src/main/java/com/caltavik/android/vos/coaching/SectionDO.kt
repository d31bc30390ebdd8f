/*
 * Section data with nullable user and static sections, score and session number, and a required
 * max score.
 */
package com.caltavik.android.vos.coaching

import com.caltavik.android.parser.dwo.coaching.Section
import com.caltavik.android.parser.dwo.coaching.StaticSection

data class SectionDO(val id: String, val userSection: Section?,
                     val staticSection: StaticSection?, val score: Int?,
                     private val sessionNo: Int?, private val maxScore: Int)
