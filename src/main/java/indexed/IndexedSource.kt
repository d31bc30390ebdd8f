package indexed

/** Elements that are read by their index; an element may be null. */
interface IndexedSource<T> {
    fun get(index: Int): T
}

/** Stands for a null element where indexedAccessor maps the elements. */
object NullMarker
