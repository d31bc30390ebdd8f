/*
 * Returns the Boolean it is given unchanged, for use as a mapper.
 */
package com.caltavik.android.modules.mission.vop.record

object IdentityBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(confirmClicked: Boolean) = confirmClicked
}
