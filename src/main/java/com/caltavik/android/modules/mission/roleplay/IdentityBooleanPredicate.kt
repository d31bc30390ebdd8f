/*
 * Returns its Boolean input unchanged, so as a filter it keeps only true values.
 */
package com.caltavik.android.modules.mission.roleplay

internal object IdentityBooleanPredicate : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
