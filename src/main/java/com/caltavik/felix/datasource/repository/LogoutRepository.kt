/*
 * Wipes local data on logout. It lists the app's tables from sqlite_master and empties each one
 * with DELETE, which keeps the schema. It then clears every global network client, resets the user
 * id and calls the monitoring reset. Rows are deleted before the globals are cleared.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.globalCoachingGQLClient
import com.caltavik.felix.core.network.globalContentGQLClient
import com.caltavik.felix.core.network.globalGovernanceGQLClient
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.globalPracticeGQLClient
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.core.network.globalSnowPlowClient
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.globalUserId
import app.monitoring.reset

class LogoutRepository {
    fun deleteCache() {
        val sqlDriver = globalDatabase.get()?.driver!!
        // Names containing sqlite, metadata, ios or android are excluded, so SQLite's internal
        // tables and any table matching those patterns keep their rows.
        val cursor = sqlDriver.executeQuery(
            null,
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE '%sqlite%' AND name NOT LIKE '%metadata%' AND name NOT LIKE '%ios%' AND name NOT LIKE '%android%' ",
            0,
        )
        // The finally block closes the cursor even if a DELETE throws partway through the loop.
        try {
            while (cursor.next()) {
                val tableName = cursor.getString(0)
                if (tableName != null) {
                    Logger.i("LogoutRepository", "Deleting records from table $tableName")
                    sqlDriver.execute(
                        null,
                        "DELETE FROM $tableName",
                        0,
                    )
                }
            }
        } finally {
            cursor.close()
        }
        Logger.i("LogoutRepository", "Closing sqlDriver connection")
        globalFelixHttpClient.set(null)
        globalCoachingGQLClient.set(null)
        globalContentGQLClient.set(null)
        globalReadinessGQLClient.set(null)
        globalGovernanceGQLClient.set(null)
        globalPracticeGQLClient.set(null)
        globalSnowPlowClient.set(null)
        // The id becomes the literal four-character string "null", not a Kotlin null.
        globalUserId.set("null")
        reset()
    }
}
