@file:JvmName("ValueKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.ConfigFrag

// First non-null of boolValue, stringValue, longValue.
fun Value.getValue(): Any? {
    return this.boolValue ?: this.stringValue ?: this.longValue
}

/**
 * longValue is never set here, so getValue on the result never yields a Long.
 */
fun getValueFromGql(gqlValue: ConfigFrag.Value) = Value(
    stringValue = gqlValue.valueFrag.onStringValue?.stringValue,
    boolValue = gqlValue.valueFrag.onBoolValue?.boolValue,
)

/**
 * The value as a property, the form the map builders read.
 */
val Value.value: Any?
    @JvmName("valueOf") get() = getValue()
