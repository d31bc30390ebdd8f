/*
 * Derives display values and flags from a Program: module count, completion percentage, a rating
 * fallback and access-type checks. Helpers on a nullable receiver give false or 0.0 when no
 * program is present.
 */
@file:JvmName("InsideProgramKt")

package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.program.ProgramAccessType

fun InsideProgram.Program?.getAvgRatingOrDefault() = this?.avgRating ?: 0.0

fun InsideProgram.Program.getModulesCount() = sections.sumOf { it.moduleIds.size }

fun InsideProgram.Program.completionPercentage(): Double {
    // The zero guard returns 0.0 rather than dividing by zero; for example, 3 completed of 12
    // gives 25.0.
    return if (completedEntityCount == 0 || entityCount == 0) 0.0
    else completedEntityCount.toDouble() / entityCount * 100.0
}


/**
 * On a null program both checks are false, so the button is hidden.
 */
fun InsideProgram.Program?.showSubscribeButton() = canSubscribe() || isSubscribed

fun InsideProgram.ProgramStatsType.getTabType(): InsideProgram.Tab {
    // The when is exhaustive, so a new stats type will not compile until it gets a tab.
    return when (this) {
        InsideProgram.ProgramStatsType.MODULES -> InsideProgram.Tab.MODULE
        InsideProgram.ProgramStatsType.CERTIFICATES -> InsideProgram.Tab.CERTIFICATES
    }
}

fun InsideProgram.Program.isShowSubscribeButton() = !isAssigned

/**
 * A program with no sections counts as expanded, whatever its default view.
 */
fun InsideProgram.Program.isSectionStrategyExpanded() =
    sectionsDefaultView == InsideProgram.SeriesDefaultView.EXPANDED || sections.isEmpty()

val InsideProgram.Program?.isSubscribed get() = this?.accessType == ProgramAccessType.SUBSCRIBED

val InsideProgram.Program?.isAssigned get() = this?.accessType == ProgramAccessType.ASSIGNED

fun InsideProgram.Program?.canSubscribe() = this?.accessType == ProgramAccessType.PUBLIC
