/*
 * Evaluates a condition operation on two strings, returning false on any parse failure.
 */
@file:JvmName("ComponentWrapperKt")

package com.caltavik.felix.widget.beans.dashboard

fun performOperation(
    operation: ConditionOperation, firstValue: String, secondValue: String
): Boolean {
    return try {
        when (operation) {
            // The first value is truncated: "7.9" > "7" compares 7 > 7, which is false.
            ConditionOperation.GreatherThan -> firstValue.toFloat().toInt() > secondValue.toInt()
            ConditionOperation.Equals -> firstValue == secondValue
            ConditionOperation.LessThan -> firstValue.toFloat().toInt() < secondValue.toInt()
            else -> false
        }
    } catch (exception: Exception) {
        false
    }
}
