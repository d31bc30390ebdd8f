package com.caltavik.felix.utils

/**
 * The URL without its query string or fragment, so two signed links to the same file compare equal.
 */
fun String?.getBasePath(): String? = this?.substringBefore('?')?.substringBefore('#')
