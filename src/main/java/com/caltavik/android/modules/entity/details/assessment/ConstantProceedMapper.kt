/*
 * Ignores the Boolean input and always returns the constructor's value, which may be null.
 */
package com.caltavik.android.modules.entity.details.assessment

class ConstantProceedMapper(private val value: Int?) : (Boolean) -> Int? {
    override fun invoke(proceed: Boolean): Int? = value
}
