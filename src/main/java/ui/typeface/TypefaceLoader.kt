package ui.typeface

import app.flow.util.ReadOnlyState
import caches.LruCache
import platform.createSynchronizedObject

/**
 * Simple cache that keeps resolved [TypefaceResult]s in an LRU cache.
 */
class TypefaceLoader {

  val lock = createSynchronizedObject()
  /**
   * Holds at most 16 requests; the least recently used entry is dropped first.
   */
  private val typefaceCache = LruCache<TypefaceRequest, TypefaceResult>(16)

  fun getOrResolve(typefaceRequest: TypefaceRequest,
        resolveTypeface: (onAsyncCompletion: (TypefaceResult) -> Unit) -> TypefaceResult): ReadOnlyState<Any> {

    // Non-cacheable entries are dropped on read, so only cacheable results are ever returned
    // straight from memory.
    synchronized(lock) {
      val memCached = typefaceCache.get(typefaceRequest)
      if (memCached != null) {
        if (memCached.cacheable) {
          // This was found in memory cache, so we don't need to resolve it
          return memCached
        } else {
          // This was a temporary result, so we don't trust it
          typefaceCache.remove(typefaceRequest)
        }
      }
    }

    // Runs outside the lock so a completion callback on another thread can take the lock
    // meanwhile.
    val resolveResult = try {
      resolveTypeface { finalResult ->
        // we get this in the case of an async resolution that finishes
        // at a later time, so we update the cache state to the final state
        synchronized(lock) {
          if (finalResult.cacheable) {
            typefaceCache.put(typefaceRequest, finalResult)
          } else {
            typefaceCache.remove(typefaceRequest)
          }
        }
      }
    } catch (e: Exception) {
      throw IllegalStateException("Could not load font", e)
    }

    return synchronized(lock) {
      // Check if it was added by the async callback already
      val alreadyCached = typefaceCache.get(typefaceRequest)
      // The callback may already have stored the final result; it must not be overwritten by this
      // earlier one.
      if (alreadyCached == null && resolveResult.cacheable) {
        typefaceCache.put(typefaceRequest, resolveResult)
      }
      // The caller gets this result even when the callback cached a newer one.
      resolveResult
    }
  }
}
