/*
 * Reads and writes certification rows through the shared global database, creating it with
 * createDriverInternal and storing it in globalDatabase when a call finds none. Lookups return one
 * nullable row, a Flow that re-emits the list for a resource id, or a Boolean derived from a count
 * query. insert can clear the rows for the given resource ids and then adds the new list, all
 * inside one transactionTraced block. Each method forwards its ActionId to the query execution
 * helpers.
 */
package com.caltavik.felix.readiness.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow

class CertificationLocalDatasource {
    fun certificateWithCriteria(id: String, actionId: ActionId): CertificationDBO? {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.certificationsQueries.certificateWithCriteria(id).executeAsOneOrNull(actionId)
    }

    fun certificatesByResourceId(resourceId: String, actionId: ActionId): Flow<List<CertificationDBO>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.certificationsQueries.certificatesByResourceId(resourceId).executeAsListFlow(actionId)
    }

    fun hasCertificates(id: String, actionId: ActionId): Boolean {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // A null result is read as 0, so a missing row gives false, and any count of 1 or more
        // gives true.
        return (database.database.certificationsQueries.hasCertificates(id).executeAsOneOrNull(actionId) ?: 0L) > 0L
    }

    fun insert(
        certificationList: List<CertificationDBO>,
        resourceIds: List<String>,
        deleteExistingCertificates: Boolean = true,
        actionId: ActionId
    ) {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        db.certificationsQueries.transactionTraced(actionId, "insertCertificatesList") {
            // Deletion runs before the inserts so it cannot remove rows that were just added for
            // these resource ids. Passing false only appends the new rows.
            if (deleteExistingCertificates) {
                db.certificationsQueries.deleteCertificate(resourceIds)
            }
            certificationList.forEach {
                db.certificationsQueries.insert(it)
            }
        }
    }
}
