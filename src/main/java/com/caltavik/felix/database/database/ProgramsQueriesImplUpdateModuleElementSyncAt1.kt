package com.caltavik.felix.database.database

import app.db.e_2

internal class ProgramsQueriesImplUpdateModuleElementSyncAt1(
    private val moduleElementSyncAt: Long,
    private val programId: String
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // Index 1 gets moduleElementSyncAt unchanged, index 2 programId; indexes start at 1.
        binder.a(1, moduleElementSyncAt)
        binder.w(2, programId)
    }
}
