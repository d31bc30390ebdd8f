package filter

import x60.c_2
import z60.f_2

interface FilterItemObserver {
    /**
     * Passes each FilterAction to consumer and returns the implementation's c_2.
     */
    fun observe(consumer: f_2<FilterAction>): c_2
}
