/*
 * Maps any RecordAction to true and discards the action itself.
 */
package com.caltavik.android.modules.mission.vop.record

internal object AlwaysTrueEventMapper : Function1<RecordAction, Boolean> {
    override fun invoke(it: RecordAction): Boolean {
        return true
    }
}
