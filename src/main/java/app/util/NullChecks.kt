package app.util

/**
 * Calls block only if all three values are non-null; a null result means block was skipped or
 * returned null.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R> runIfAllNonNull(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    } else {
        null
    }
}

/**
 * Two-value form with the same null rule.
 */
fun <T1 : Any, T2 : Any, R : Any> runIfBothNonNull(
    value1: T1?,
    value2: T2?,
    block: (T1, T2) -> R
): R? {
    return if (value1 != null && value2 != null) {
        block(value1, value2)
    } else {
        null
    }
}
