package util

import app.util.ensureHttpsPrefix

/** [url] as an address with a scheme: a scheme-relative or bare path gets https. */
fun ensureHttpScheme(url: String): String = url.ensureHttpsPrefix()

/** The address with a scheme, as an extension. */
@JvmName("ensureHttpSchemeOf")
fun String.ensureHttpScheme(): String = ensureHttpScheme(this)
