package com.caltavik.felix.database.database

import app.db.b_2

internal object ProgramsQueriesImplSequentialUnlockingEnabled1 : Function1<b_2, Boolean> {
    /**
     * Only 1 reads as true; any other value is false; null throws.
     */
    override fun invoke(cursor: b_2) = cursor.getLong(0)!! == 1L
}
