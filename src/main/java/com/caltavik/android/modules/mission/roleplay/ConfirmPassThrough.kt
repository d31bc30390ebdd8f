package com.caltavik.android.modules.mission.roleplay

// Lets a value through only as its own filter result.
internal object ConfirmPassThrough : (Boolean) -> Boolean {
    /**
     * Returns its input, so only true values pass a filter using it.
     */
    override fun invoke(confirmClicked: Boolean): Boolean {
        return confirmClicked
    }
}
