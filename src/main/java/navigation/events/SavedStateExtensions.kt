package navigation.events

import androidx.lifecycle.SavedStateHandle

// A stored value of -1 is treated as absent
fun SavedStateHandle.getIntOrNull(key: String): Int? {
    val value = this.get<Int?>(key)
    // Any other value, including 0 and other negatives, is returned unchanged.
    return if (value == -1) null else value
}
