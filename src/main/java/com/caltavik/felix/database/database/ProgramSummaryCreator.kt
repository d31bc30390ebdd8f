/*
 * Builds a ProgramSummary from the ten values that ProgramGridMapper decodes from a cursor, so
 * passing this object to that mapper yields ProgramSummary rows. It keeps no state and converts
 * nothing.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.database.program.ProgramSummary

internal object ProgramSummaryCreator :
    Function10<String, String, String?, Int, Int, ProgramAccessType?, Boolean, Boolean, Boolean, Double?, ProgramSummary> {
    override operator fun invoke(
        programId: String,
        name: String,
        thumbUrl: String?,
        moduleCount: Int,
        completedModuleCount: Int,
        accessType: ProgramAccessType?,
        sequentialUnlockingEnabled: Boolean,
        pinned: Boolean,
        ratingEnabled: Boolean,
        averageRating: Double?,
    ): ProgramSummary {
        // Arguments are passed by position, so their order must match the ProgramSummary
        // constructor. Swapping moduleCount and completedModuleCount, which are both Int, or any
        // two of the three Booleans would still compile but mix up the values.
        return ProgramSummary(
            programId,
            name,
            thumbUrl,
            moduleCount,
            completedModuleCount,
            accessType,
            sequentialUnlockingEnabled,
            pinned,
            ratingEnabled,
            averageRating
        )
    }
}
