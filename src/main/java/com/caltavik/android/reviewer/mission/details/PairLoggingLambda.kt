/*
 * Function object that logs a pair's second string through FileUtils.log and returns the same pair
 * unchanged.
 */
package com.caltavik.android.reviewer.mission.details

import files.FileUtils
import kotlin.Pair

object PairLoggingLambda: Function1<Pair<String, String>, Pair<String,String>> {
    override fun invoke(pair: Pair<String, String>): Pair<String, String> {
        FileUtils.log(pair.second)
        return pair
    }
}
