/*
 * Binds an access type and a program id for an update, encoding the type through the database's
 * ProgramDBOAdapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateProgramAccessType1(
    private val accessType: ProgramAccessType?,
    private val programId: String,
    private val programsQueriesImpl: ProgramsQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        // A null accessType skips encoding and binds null; otherwise accessTypeAdapter turns it
        // into the String that is stored, so the column follows that adapter's format.
        binder.bindString(1, accessType?.let { programsQueriesImpl.database.ProgramDBOAdapter.accessTypeAdapter.encode(it) })
        binder.bindString(2, programId)
    }
}
