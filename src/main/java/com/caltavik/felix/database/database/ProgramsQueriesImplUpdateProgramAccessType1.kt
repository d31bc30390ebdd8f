package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import app.db.e_2

internal class ProgramsQueriesImplUpdateProgramAccessType1(
    private val accessType: ProgramAccessType?,
    private val programId: String,
    private val programsQueriesImpl: ProgramsQueriesImpl
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // A null accessType is passed as null; otherwise accessTypeAdapter's encoding of it goes
        // to index 1.
        binder.w(1, accessType?.let { programsQueriesImpl.database.programDBOAdapter.accessTypeAdapter.encode(it) })
        binder.w(2, programId)
    }
}
