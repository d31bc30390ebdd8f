package app.util

/**
 * A new ArrayList with the same elements in the same order, for APIs that want an ArrayList
 * (Bundles, Parcelables); later changes to either list don't reach the other.
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

/** The same, called with the items as its argument. */
@JvmName("toArrayListOf")
fun <T> toArrayList(items: Iterable<T>): ArrayList<T> = items.toArrayList()
