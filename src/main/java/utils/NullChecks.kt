package utils

/** Runs [block] with both values when neither is null; otherwise returns null and runs nothing. */
inline fun <A : Any, B : Any, R> ifNotNull(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
