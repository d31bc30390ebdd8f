/*
 * Accepts any nullable Boolean, including null, and ignores it.
 */
package com.caltavik.android.modules.mission.vop.record

internal object BooleanNoOpConsumer : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?) {
    }

}
