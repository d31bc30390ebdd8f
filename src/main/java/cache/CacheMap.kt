package cache

/**
 * The in-memory map the widget state holders keep their per-id states in.
 */
typealias CacheMap<K, V> = HashMap<K, V>
