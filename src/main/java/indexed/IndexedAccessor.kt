/*
 * Builds an index lookup that can map non-null values and marks nulls with NullMarker.
 */
package indexed

fun <T> IndexedSource<T>.indexedAccessor(mapper: (T.() -> Any)?): (Int) -> Any? = { i ->
	val value = get(i)
	if (mapper != null) {
		if (value != null) value.mapper() else NullMarker
	} else
		value
}
