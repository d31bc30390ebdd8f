/*
 * Gson-mapped remediation entry; the raw entity type integer stays private behind a typed
 * accessor.
 */
package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.database.enums.EntityType
import com.google.gson.annotations.SerializedName

data class Remediation(
        val entityId: String,
        val seriesId: String,
        @SerializedName("mtEntityType") private val mtEntityType: Int,
        @SerializedName("mtEntityName") val title: String) {

    /**
     * Converted through EntityType.from on every access, not stored.
     */
    val entityType get() = EntityType.from(mtEntityType)
}
