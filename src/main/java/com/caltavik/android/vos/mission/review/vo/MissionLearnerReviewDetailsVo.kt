package com.caltavik.android.vos.mission.review.vo

import util.percent

/**
 * Wraps the util percent infix as a plain call that takes score first, then total.
 */
fun getPercentageScore(score: Int, total: Int): Double = score percent total
