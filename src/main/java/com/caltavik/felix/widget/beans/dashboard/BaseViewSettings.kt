/*
 * Open serializable base whose default plus returns the right operand, discarding the receiver.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
open class BaseViewSettings {
    open operator fun plus(input: BaseViewSettings): BaseViewSettings {
        return input
    }
}
