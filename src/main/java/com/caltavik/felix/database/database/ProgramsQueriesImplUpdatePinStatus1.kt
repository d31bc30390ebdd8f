package com.caltavik.felix.database.database

import app.db.e_2

internal class ProgramsQueriesImplUpdatePinStatus1(
    private val pinned: Boolean,
    private val dirtyState: Int,
    private val updatedAt: Long,
    private val programId: String
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // pinned goes in as 1L or 0L; indexes 1–4 follow constructor order, programId last.
        binder.a(1, if (pinned) 1L else 0L)
        binder.a(2, dirtyState.toLong())
        binder.a(3, updatedAt)
        binder.w(4, programId)
    }
}
