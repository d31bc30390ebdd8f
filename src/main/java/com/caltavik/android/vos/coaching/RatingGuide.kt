package com.caltavik.android.vos.coaching

/**
 * One labelled step of a form item's rating scale; id is the option id the answer refers to.
 */
data class RatingGuide(val name: String, val id: Int)
