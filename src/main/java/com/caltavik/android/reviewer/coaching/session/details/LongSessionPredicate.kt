/*
 * True when the reviewer duration is 60 or more; 59 gives false.
 */
package com.caltavik.android.reviewer.coaching.session.details

internal object LongSessionPredicate : (Int) -> Boolean {
    override fun invoke(reviewerDuration: Int): Boolean = reviewerDuration >= 60
}
