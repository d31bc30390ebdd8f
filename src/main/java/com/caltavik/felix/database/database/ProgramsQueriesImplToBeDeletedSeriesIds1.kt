package com.caltavik.felix.database.database

import app.db.b_2

internal object ProgramsQueriesImplToBeDeletedSeriesIds1 : Function1<b_2, String> {
    /**
     * Reads column 0 only; a null id throws through !! instead of being skipped.
     */
    override fun invoke(cursor: b_2) = cursor.getString(0)!!
}
