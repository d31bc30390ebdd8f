package com.caltavik.android.parser.dwo.module.assessment

import kl.c_2

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
data class SectionInfo(@c_2("sectionId") val sectionId: String = "",
                       @c_2("totalScore") var score: Int? = null,
                       @c_2("noOfQuestions") var noOfQuestions: Int? = null)
