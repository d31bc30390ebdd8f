package com.caltavik.felix.readiness.beans.program

/** The program's average rating, 0.0 when it has none. */
val InsideProgram.Program.avgRatingOrDefault: Double get() = avgRating ?: 0.0

/** The program's average rating, 0.0 when it has none. */
val ProgramList.Program.avgRatingOrDefault: Double get() = avgRating ?: 0.0
