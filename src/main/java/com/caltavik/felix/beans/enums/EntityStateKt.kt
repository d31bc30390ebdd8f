/*
 * isCompleted is true only for COMPLETED and TIMEDOUT, the same states as isFinal.
 */
package com.caltavik.felix.beans.enums

val EntityState.isCompleted: Boolean
    get() {
        return when(this){
            EntityState.COMPLETED, EntityState.TIMEDOUT -> true
            else -> false
        }
    }
