/*
 * Predicate over RecordAction that returns true for every action, whatever its subtype.
 */
package com.caltavik.android.modules.mission.vop.record

internal object AlwaysTrueEventAction : Function1<RecordAction, Boolean> {
    override fun invoke(it: RecordAction): Boolean {
        return true
    }
}
