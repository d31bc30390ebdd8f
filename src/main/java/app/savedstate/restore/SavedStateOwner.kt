package app.savedstate.restore

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A LifecycleOwner that also exposes the registry its state is saved to and restored from.
 */
interface SavedStateOwner : LifecycleOwner {

  /**
   * The [SavedStateRegistry] owned by this object.
   *
   * @return [SavedStateRegistry] object
   */
  fun getSavedStateRegistry(): SavedStateRegistry

}
