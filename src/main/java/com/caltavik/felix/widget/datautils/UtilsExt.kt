/*
 * Builds lookup keys by concatenation, and a null Component yields "nullnull".
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper

fun ComponentWrapper.getKey(): String {
    return this.key + this.component
}

fun Component?.getKey(): String {
    return this?.id + this?.key
}
