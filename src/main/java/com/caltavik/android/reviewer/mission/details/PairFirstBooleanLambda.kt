package com.caltavik.android.reviewer.mission.details

import m80.s

/**
 * Kept as a named function object so it can be passed where a one-argument function is expected.
 */
object PairFirstBooleanLambda: Function1<s<Boolean, String>, Boolean> {
    override fun invoke(pair: s<Boolean, String>): Boolean {
        return pair.a()
    }
}
