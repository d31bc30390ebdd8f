/*
 * Accepts any String and discards it, acting as a no-op consumer.
 */
package com.caltavik.android.modules.mission.vop.record

object StringIgnorer : (String) -> Unit by {}
