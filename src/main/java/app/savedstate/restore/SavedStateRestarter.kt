/*
 * Wraps a SavedStateRegistry for a SavedStateOwner. Attaching adds a Recreator observer and
 * attaches the registry to the owner's lifecycle, which must still be INITIALIZED. performRestore
 * attaches first if needed, then restores from the bundle before STARTED. performSave writes the
 * registry's state into the given bundle.
 */
package app.savedstate.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Controls [SavedStateRegistry] restarts.
 */
class SavedStateRestarter private constructor(private val owner: SavedStateOwner) {

  val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

  /**
   * Becomes true once attachToLifecycle finishes; performRestore checks it so that it attaches
   * only when that has not yet happened.
   */
  private var isRestored: Boolean = false

  fun attachToLifecycle() {
    val lifecycle = owner.lifecycle

    check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
      "" +
          "Restarter must be created only during owner's initialization stage"
    }

    lifecycle.addObserver(Recreator(owner))
    savedStateRegistry.performAttach(lifecycle)

    isRestored = true
  }

  fun performRestore(bundle: Bundle?) {
    if (!isRestored) attachToLifecycle()

    val lifecycle = owner.lifecycle
    check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "" +
        "performRestore cannot be called when owner is ${lifecycle.currentState}" }

    savedStateRegistry.performRestore(bundle)
  }

  fun performSave(outBundle: Bundle) {
    savedStateRegistry.performSave(outBundle)
  }

  companion object Factory {
    @JvmStatic
    fun create(owner: SavedStateOwner): SavedStateRestarter = SavedStateRestarter(owner)
  }
}
