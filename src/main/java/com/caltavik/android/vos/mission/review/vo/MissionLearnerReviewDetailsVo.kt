package com.caltavik.android.vos.mission.review.vo

import app.util.percent

/**
 * The util percent of score in total, as a plain call that takes score first, then total.
 */
fun getPercentageScore(score: Int, total: Int): Double = percent(score.toDouble(), total.toDouble())
