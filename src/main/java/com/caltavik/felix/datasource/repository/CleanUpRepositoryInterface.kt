/*
 * Contract for deleting a path with a suspending result callback, or reporting a FelixError.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.beans.exceptions.FelixError

interface CleanUpRepositoryInterface {
    fun delete(path: String, completion: suspend (Boolean) -> Unit)

    fun onFailure(error: FelixError)
}
