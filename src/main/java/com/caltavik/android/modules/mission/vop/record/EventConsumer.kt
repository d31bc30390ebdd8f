/*
 * Accepts any RecordAction and does nothing, serving as an empty consumer.
 */
package com.caltavik.android.modules.mission.vop.record

object EventConsumer : (RecordAction) -> Unit by {}
