/*
 * Singleton out-of-memory error that sets only a title, with no icon.
 */
package app.error.state

import com.caltavik.core.ui.R

object OutOfMemory : ErrorMessage(
    titleRes = R.string.out_of_memory_exception
)
