package app.error.state

// A null receiver maps to an empty list.
fun <T, R> Iterable<T>?.map(transform: (T) -> R): List<R> {
    if (this == null) {
        return emptyList()
    }
    // Presizes from a Collection's size; other iterables start at capacity 10.
    val list = ArrayList<R>(if (this is Collection<*>) size else 10)
    for (item in this) {
        list.add(transform(item))
    }
    return list
}
