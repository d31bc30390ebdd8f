/*
 * Turns a widget's local query description into JSON rows read from the app's global database.
 * fetchLocalData fills environment values into the raw SQL and derives the column projections and
 * positional parameters. It hands these to executeQuery as a LocalDataRequest. executeQuery binds
 * the parameters, reads each cursor row into a JSON object keyed by projection, and nests the rows
 * under data.items.list. A missing raw query yields a failure Result.
 */
package com.caltavik.felix.widget.datasource.local

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.widget.beans.dashboard.Data
import com.caltavik.felix.widget.beans.requests.LocalDataRequest
import com.caltavik.felix.widget.datautils.DataHelper
import com.caltavik.felix.widget.datautils.MapBuilders
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonObject

class LocalDataFetcher {

    /**
     * Parameters bind in the map's iteration order at index + 1, because SQL placeholders are
     * 1-based; values that are neither String nor Long are not bound.
     */
    fun binders(sqlPreparedStatement: SqlPreparedStatement, localDataRequest: LocalDataRequest) {
        localDataRequest.parameter.entries.forEachIndexed { index, entry ->
            when (entry.value) {
                is String -> sqlPreparedStatement.bindString(index + 1, entry.value as String)
                is Long -> sqlPreparedStatement.bindLong(index + 1, entry.value as Long)
            }
        }
    }

    private fun executeQuery(request: LocalDataRequest): JsonObject {
        // The !! turns a null database or driver into a thrown NullPointerException rather than a
        // failure Result.
        val sqlCursor: SqlCursor = globalDatabase.get()?.driver.run {
            this?.executeQuery(
                identifier = null,
                sql = request.query,
                parameters = request.parameter.size,
                binders = {
                    if (request.parameter.isNotEmpty()) binders(
                        sqlPreparedStatement = this,
                        localDataRequest = request
                    )
                }
            )
        }!!
        val records = ArrayList<JsonObject>()
        // Closing in finally releases the cursor even when reading a row throws.
        try {
            while (sqlCursor.next()) {
                val entries = buildJsonObject {
                    // Cursor column i pairs with projection i, so projections must follow the
                    // SELECT column order; every value is read as a string.
                    for (i in request.projections.indices) {
                        val key = getProjectionKey(request, i)
                        this.put(key, JsonPrimitive(sqlCursor.getString(i)))
                    }
                }
                records.add(entries)
            }
        } finally {
            sqlCursor.close()
        }
        val list: JsonArray = buildJsonArray {
            for (json in records) {
                add(json)
            }
        }
        // Example: two rows produce {"data":{"items":{"list":[{...},{...}]}}}.
        return buildJsonObject {
            putJsonObject("data") {
                putJsonObject("items"){
                    put("list",list)
                }
            }
        }.also { Logger.i("LocalDataFetcher", " records from table $it }") }
    }

    // A qualified projection such as "table.column" is keyed by its last part
    private fun getProjectionKey(request: LocalDataRequest, i: Int): String {
        val projection = request.projections[i].trim()
        val projectionKeyParts = projection.split(".")
        return if (projectionKeyParts.size > 1) {
            projectionKeyParts.last()
        } else {
            projection
        }
    }

    fun fetchLocalData(
        data: Data
    ): Result<JsonObject> {
        if (data.request.mobileQuery?.raw == null) return Result.failure(Throwable("No Data"))
        var rawQuery: String =  data.request.mobileQuery.raw
        data.request.mobileQuery?.environment?.let {
            val environmentMap = MapBuilders.buildEnvironmentMap(it)
            // Placeholders found in the raw query are looked up in the environment map and
            // substituted into the SQL text.
            val keysToBeReplacedMap = DataHelper.getMapForKeysTobeReplaced(rawQuery)
            val replacementMap = DataHelper.keyValueMapVariablesInPlace(keysToBeReplacedMap, environmentMap)
            rawQuery = DataHelper.replaceKeysInPlace( rawQuery  , replacementMap)
        }
        val projections = data.request.mobileQuery?.environment?.let {
            // Example: "t.id, t.name" splits into "t.id" and " t.name", which getProjectionKey
            // later trims and shortens to id and name; a missing projection entry becomes the
            // single string "null".
            MapBuilders.buildEnvironmentMap(it)["projection"].toString().split(",")
        } ?: emptyList()
        val parameterMap = MapBuilders.buildParameterMap(data.request.mobileQuery?.parameter)
        return Result.success(
            executeQuery(
                LocalDataRequest(
                    query = rawQuery,
                    projections = projections,
                    parameter = parameterMap
                )
            )
        )
    }

}
