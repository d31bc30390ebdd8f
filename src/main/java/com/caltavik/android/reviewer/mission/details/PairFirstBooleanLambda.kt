/*
 * Function object that returns the Boolean first element of a pair and ignores its string.
 */
package com.caltavik.android.reviewer.mission.details

import kotlin.Pair

object PairFirstBooleanLambda: Function1<Pair<Boolean, String>, Boolean> {
    override fun invoke(pair: Pair<Boolean, String>): Boolean {
        return pair.component1()
    }
}
