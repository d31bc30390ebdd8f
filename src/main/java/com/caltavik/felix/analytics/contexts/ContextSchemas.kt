/*
 * Builds the plain key-value maps that the context builders pair with a schema, one map per entity
 * kind.
 */
package com.caltavik.felix.analytics.contexts

import com.caltavik.felix.core.network.FelixConfig

object ContextSchemas {
    fun getUserSchema(userId: String?): Map<Any, *> {
        return hashMapOf<Any, Any?>(
            "id" to userId
        )
    }

    fun getModuleSchema(moduleId: String): Map<Any, *> {
        return hashMapOf<Any, Any?>(
            "id" to moduleId
        )
    }

    fun getWidgetSchema(widgetId: String): Map<Any, *> {
        return hashMapOf<Any, Any?>(
            "id" to widgetId
        )
    }

    fun getCompanySchema(felixConfig: FelixConfig): Map<Any, *> {
        // The cname value fills both the id and cname keys.
        return hashMapOf<Any, Any?>(
            "org_id" to felixConfig.orgId,
            "id" to felixConfig.cname,
            "cname" to felixConfig.cname,
            "learning_site" to felixConfig.learningSite
        )
    }

    fun getActionSchema(name: String, params: Map<String, String?>?): Map<Any, *> {
        val data = HashMap<Any, Any?>().apply {
            // event is written first, so a parameter also keyed event replaces it: name "tap" with
            // params {event=swipe} yields event=swipe.
            this["event"] = name
        }
        // With null params the map holds only event; null parameter values stay as null entries.
        params?.let {
            data.putAll(it)
        }
        return data
    }
}
