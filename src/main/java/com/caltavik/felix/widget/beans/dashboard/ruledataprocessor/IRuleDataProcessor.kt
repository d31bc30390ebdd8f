/*
 * Contract that turns an input string into an untyped, nullable result.
 */
package com.caltavik.felix.widget.beans.dashboard.ruledataprocessor

interface IRuleDataProcessor {
    fun process(input: String): Any?
}
