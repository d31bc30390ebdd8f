/*
 * A Boolean consumer that discards each value it receives.
 */
package com.caltavik.android.modules.mission.roleplay

internal object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        //NoOp
    }
}
