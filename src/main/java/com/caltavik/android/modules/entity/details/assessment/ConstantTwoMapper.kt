/*
 * Maps any Unit input to the constant 2, whatever the caller passes.
 */
package com.caltavik.android.modules.entity.details.assessment

object ConstantTwoMapper : (Unit) -> Int {
    override fun invoke(it: Unit): Int = 2
}
