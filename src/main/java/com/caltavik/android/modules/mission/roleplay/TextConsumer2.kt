package com.caltavik.android.modules.mission.roleplay

// Ignores the emitted text.
internal object TextConsumer2 : (String) -> Unit {
    /**
     * Discards every string it receives; it has no effect of its own.
     */
    override fun invoke(str: String) {
    }
}
