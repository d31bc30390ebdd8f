/*
 * Picks a typeface by walking the font list in order and returning the first one that resolves,
 * synthesized for the request's weight, style and synthesis settings. Blocking fonts load
 * synchronously and either resolve or throw. Optional-local fonts are tried synchronously and
 * skipped on failure. Async fonts use only what the cache already holds, and cache misses are
 * collected. The result pairs those collected async fonts with the chosen typeface, or with
 * syncFallback's value when nothing resolves.
 */
package ui.typeface

/*
 * Resolve a font, taking the cache into consideration.
 */
fun resolveFonts(fonts: List<Font>,
                 resolveRequest: TypefaceRequest,
                 cache: HangmanWrapper,
                 loader: ResourceLoader,
                 syncFallback: (TypefaceRequest) -> Any): Pair<List<Font>?, Any> =
    resolveFontsImpl(fonts, resolveRequest, cache, loader, syncFallback)

private fun resolveFontsImpl(fonts: List<Font>,
                             resolveRequest: TypefaceRequest,
                             cache: HangmanWrapper,
                             loader: ResourceLoader,
                             syncFallback: (TypefaceRequest) -> Any): Pair<List<Font>?, Any> {
  var asyncFonts: MutableList<Font>? = null
  for (font in fonts) {
    when (font.loadingStrategy) {
      FontLoadingStrategy.Blocking -> {
        // Both caches are read under one lock, the result cache first; loading below runs outside
        // the lock, so two threads may load the same font.
        val statefulTypeface = synchronized(cache.lock) {
          val key = HangmanWrapper.Key(font, loader.cacheKey)
          cache.resultCache.get(key)
              ?: cache.permanentCache.get(key)
        }

        // A cached entry is used as it is, even when it holds no typeface
        val result = if (statefulTypeface != null) {
          statefulTypeface.result
        } else {
          val typeface = try {
            loader.loadBlocking(font)
          } catch (e: Exception) {
            throw IllegalStateException("Unable to load font $font", e)
          }
          cache.put(font, loader, typeface)
          typeface
        }

        // A missing blocking font throws here, so fonts later in the list are never tried.
        return if (result != null) {
          Pair(asyncFonts, synthesizeTypeface(resolveRequest.fontSynthesis, result, font, resolveRequest.fontWeight, resolveRequest.fontStyle))
        } else {
          throw IllegalStateException("Unable to load font $font")
        }
      }
      FontLoadingStrategy.OptionalLocal -> {
        val statefulTypeface = synchronized(cache.lock) {
          val key = HangmanWrapper.Key(font, loader.cacheKey)
          cache.resultCache.get(key)
              ?: cache.permanentCache.get(key)
        }

        // A cached entry is used as it is, even when it holds no typeface
        val result = if (statefulTypeface != null) {
          statefulTypeface.result
        } else {
          // A failed load becomes null and is still handed to cache.put before the loop moves on.
          val typeface = runCatching { loader.loadBlocking(font) }.getOrNull()
          cache.put(font, loader, typeface)
          typeface
        }

        return if (result != null) {
          Pair(asyncFonts, synthesizeTypeface(resolveRequest.fontSynthesis, result, font, resolveRequest.fontWeight, resolveRequest.fontStyle))
        } else {
          continue
        }
      }
      FontLoadingStrategy.Async -> {
        val asyncTypefaceResult = cache.get(font, loader)
        if (asyncTypefaceResult == null) {
          // Fonts not yet in the cache are collected for loading later
          if (asyncFonts == null) {
            asyncFonts = mutableListOf(font)
          } else {
            asyncFonts.add(font)
          }
        } else {
          val value = asyncTypefaceResult.result
          // A cached failure or empty value is skipped without queuing the font for loading.
          if (!asyncTypefaceResult.isFailure && value != null) {
            return Pair(asyncFonts, synthesizeTypeface(resolveRequest.fontSynthesis, value, font, resolveRequest.fontWeight, resolveRequest.fontStyle))
          }
        }
      }
      else -> throw IllegalStateException("Unknown font type $font")
    }
  }

  // For an uncached Async font A followed by an OptionalLocal font B whose load fails, this
  // returns ([A], fallback); had B loaded, its step would have returned ([A], B).
  return Pair(asyncFonts, syncFallback(resolveRequest))
}
