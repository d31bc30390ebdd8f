/*
 * A second Boolean consumer that likewise ignores every value passed in.
 */
package com.caltavik.android.modules.mission.roleplay

internal object NoOpBooleanConsumerAlt : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //NoOp
    }
}
