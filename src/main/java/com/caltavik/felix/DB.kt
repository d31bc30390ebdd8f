/*
 * Holds the one shared database instance, null until set, swapped atomically.
 */
package com.caltavik.felix

import com.caltavik.felix.core.database.Database
import java.util.concurrent.atomic.AtomicReference

internal val globalDatabase = AtomicReference<Database?>(null)
