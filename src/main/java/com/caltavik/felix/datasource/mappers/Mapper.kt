/*
 * Sets a one-way conversion from a T to an R through a single map method.
 */
package com.caltavik.felix.datasource.mappers

interface Mapper<T, R> {
    fun map(t: T): R
}
