/*
 * Accepts a Unit value and does nothing, returning Unit.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

internal object UnitConsumer : (Unit) -> Unit {
    override fun invoke(unit: Unit) = Unit
}
