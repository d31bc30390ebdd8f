/*
 * Units in which a coaching frequency can be expressed, plus an UNKNOWN member; Keep marks the
 * enum to be retained when code is shrunk.
 */
package com.caltavik.android.parser.dwo.module.base

import androidx.annotation.Keep

@Keep
enum class CoachingFrequencyUnitType {
    WEEK,
    DAY_OF_MONTH,
    ADHOC_PER_MONTH,
    ADHOC_PER_WEEK,
    UNKNOWN;

    companion object
}
