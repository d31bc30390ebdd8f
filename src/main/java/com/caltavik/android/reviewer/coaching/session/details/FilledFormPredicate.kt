/*
 * Tests whether a form's fill state is FILLED; any other state gives false.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.form2.FillState

internal object FilledFormPredicate : (FillState) -> Boolean {
    override fun invoke(it: FillState): Boolean = it == FillState.FILLED
}
