/*
 * Describes the schema's RuleCondition object type by name alone, without fields.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.ObjectType


class RuleCondition {
    companion object {
        val type: ObjectType = ObjectType.Builder("RuleCondition").build()
    }
}
