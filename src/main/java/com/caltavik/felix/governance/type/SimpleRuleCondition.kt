/*
 * Describes the schema's SimpleRuleCondition interface type by name only, without fields.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.InterfaceType


class SimpleRuleCondition {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("SimpleRuleCondition").build()
    }
}
