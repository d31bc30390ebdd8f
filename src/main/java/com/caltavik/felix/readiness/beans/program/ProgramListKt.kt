/*
 * Reads a Program's average rating, using 0.0 when none is set.
 */
@file:JvmName("ProgramListKt")

package com.caltavik.felix.readiness.beans.program

fun ProgramList.Program.getAvgRatingOrDefault(): Double = this.avgRating ?: 0.0
