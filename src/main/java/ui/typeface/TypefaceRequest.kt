package ui.typeface

/**
 * Parameters for loading a typeface. Equal requests can share one [TypefaceResult].
 */
data class TypefaceRequest(val fontFamily: FontFamily?, val fontWeight: FontWeight, val fontStyle: FontStyle, val fontSynthesis: FontSynthesis, val resourceLoaderCacheKey: Any?)
