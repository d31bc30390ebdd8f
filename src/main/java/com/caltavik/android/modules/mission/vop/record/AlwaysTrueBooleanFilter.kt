/*
 * Boolean predicate that accepts every input, whatever its value.
 */
package com.caltavik.android.modules.mission.vop.record

internal object AlwaysTrueBooleanFilter : Function1<Boolean, Boolean> {
    override fun invoke(it: Boolean): Boolean = true
}
