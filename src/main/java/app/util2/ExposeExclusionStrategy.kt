/*
 * A Gson exclusion strategy that drops every field carrying FieldMarker and never skips a whole
 * class.
 */
package app.util2

import app.annotations.FieldMarker
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class ExposeExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(FieldMarker::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }

}
