/*
 * Keeps only the Boolean half of a Boolean and String pair and drops the string.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverBooleanPairFirstMapper : (Pair<Boolean, String>) -> Boolean {
    override fun invoke(result: Pair<Boolean, String>): Boolean = result.first
}
