/*
 * Identity function on Boolean that returns its input unchanged.
 */
package com.caltavik.android.modules.entity.details.assessment

object ProceedPassthrough : (Boolean) -> Boolean {
    override fun invoke(canProceed: Boolean): Boolean = canProceed
}
