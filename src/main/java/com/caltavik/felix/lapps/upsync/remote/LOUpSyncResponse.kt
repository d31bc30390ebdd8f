/*
 * Parses the up-sync JSON object into two scores plus a map of updated data. Every top-level key
 * except the two score keys is decoded as a DataWrapper using the shared format.
 */
package com.caltavik.felix.lapps.upsync.remote

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.format
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.int

internal data class LOUpSyncResponse(
    val companyScore: Int,
    val kScore: Int,
    val updatedData: Map<String, DataWrapper>,
) {
    companion object {
        operator fun invoke(rootObject: JsonObject): LOUpSyncResponse {
            Logger.i("LOUpSyncResponse", "<-- Parsing upsync response Starts")
            // A missing key gives 0, but a present value that is not an integer primitive makes
            // jsonPrimitive or int throw instead.
            val companyScore = rootObject[Keys.COMPANY_SCORE]?.jsonPrimitive?.int ?: 0
            val kScore = rootObject[Keys.K_SCORE]?.jsonPrimitive?.int ?: 0
            val updatedDataMappings =
                rootObject
                    .filterKeys {
                        // Score keys are left out so they are not decoded as DataWrapper; for
                        // example, {"kscore":3,"a":{...}} leaves only "a" in updatedData.
                        it !in listOf(Keys.K_SCORE, Keys.COMPANY_SCORE)
                    }.mapValues {
                        // A value that does not match DataWrapper throws out of invoke.
                        format.decodeFromJsonElement(DataWrapper.serializer(), it.value)
                    }
            return LOUpSyncResponse(companyScore, kScore, updatedDataMappings)
        }
    }

    private interface Keys {
        companion object {
            const val K_SCORE = "kscore"
            const val COMPANY_SCORE = "company_score"
        }
    }
}
