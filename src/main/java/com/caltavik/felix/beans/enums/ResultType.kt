/*
 * Two-valued outcome; safeValueOf turns true into SUCCESS and false into FAILURE.
 */
package com.caltavik.felix.beans.enums

enum class ResultType {
    SUCCESS,
    FAILURE;

    companion object {
        fun safeValueOf(value: Boolean): ResultType = if (value) {
            SUCCESS
        } else {
            FAILURE
        }
    }
}
