/*
 * Turns an operation string into a constant by exact, case-sensitive match on its stored value, so
 * unmatched strings give None.
 */
package com.caltavik.felix.widget.beans.dashboard

enum class ConditionOperation(private val value: String) {
    GreatherThan("GreatherThan"),
    LessThan("LessThan"),
    Equals("Equals"),
    None("none")
    ;
    companion object {
        fun of(value: String): ConditionOperation {
            val operation =  values().find { it.value == value }
            return operation?: None
        }
    }
}
