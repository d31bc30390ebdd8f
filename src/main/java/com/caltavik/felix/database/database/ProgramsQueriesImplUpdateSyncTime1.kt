package com.caltavik.felix.database.database

import app.db.e_2

internal class ProgramsQueriesImplUpdateSyncTime1(
    private val syncedAt: Long,
    private val programId: String
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // Index 1 gets syncedAt unchanged, index 2 programId; indexes start at 1.
        binder.a(1, syncedAt)
        binder.w(2, programId)
    }
}
