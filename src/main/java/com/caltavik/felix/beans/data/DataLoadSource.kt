/*
 * Three-way tag for where loaded data came from; Result defaults to UNKNOWN.
 */
package com.caltavik.felix.beans.data

enum class DataLoadSource {
    CACHED,
    NON_CACHED,
    UNKNOWN
}
