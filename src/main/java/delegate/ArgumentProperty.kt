/*
 * Stores a fragment property in the fragment's arguments bundle, creating the bundle on the first
 * write, and reads the property back from there.
 */
package delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import fragment.putAnyValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under [key], so it survives recreation.
 */
class ArgumentProperty<T : Any>(private val key: String) : ReadWriteProperty<Fragment, T> {

    /**
     * T is erased, so this cast only rejects a missing or null value, with IllegalStateException;
     * a value of another type fails later, where it is used.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(key) as? T ?: error("Argument $key is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAnyValue(key, value)
    }
}
