package com.caltavik.android.database.enums

/**
 * How a course, level, topic or learning object is evaluated; stored by name. The code names no
 * constant of it: values arrive by name from the content payloads and are read back by the
 * converter (a course, level and topic must carry one).
 */
enum class EvaluationType {
    SCORED,
    UNSCORED
}
