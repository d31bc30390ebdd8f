package com.caltavik.felix.database.database

import app.db.e_2

internal class ProgramsQueriesImplUpdateDirtyState1(
    private val dirtyState: Int,
    private val programId: String
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // Indexes start at 1: dirtyState, widened to Long, first, programId second.
        binder.a(1, dirtyState.toLong())
        binder.w(2, programId)
    }
}
