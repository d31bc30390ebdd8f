/*
 * Accepts any RecordAction and discards it without doing anything.
 */
package com.caltavik.android.modules.mission.vop.record

internal object ModelNoOpConsumer : Function1<RecordAction, Unit> {
    override fun invoke(action: RecordAction) {}

}
