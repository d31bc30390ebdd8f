package app.prirafen

import com.caltavik.android.parser.dwo.module.base.EntityLearner
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.readiness.beans.program.ProgramList

/**
 * Builds what EntityLearnerLoader needs beside the parsed rows: a program summary for a series
 * that has none fetched, and the learner list that is paired with the statics.
 */
object ContentViewFactory {

    /** A summary that holds only the series id and its unlocking flag. */
    fun buildProgramSummary(programId: String, sequentialUnlockingEnabled: Boolean) =
        ProgramList.ProgramSummary(
            programId, "", null, 0, 0, ProgramAccessType.ASSIGNED, null, false, sequentialUnlockingEnabled, null
        )

    /** The learners as parsed; the statics add no learner rows of their own. */
    fun combineLearners(learners: List<EntityLearner>, statics: List<EntityStatic>): List<EntityLearner>? = learners
}
