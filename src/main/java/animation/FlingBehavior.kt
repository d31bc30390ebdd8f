package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.ScrollScope

/**
 * Runs a fling animation inside a [ScrollScope], reporting each step through onAnimationStep.
 */
internal interface FlingBehavior<T, V : AnimationVector> {

    /**
     * Returns the final value and animation state so the caller can continue from where the fling
     * stopped.
     */
    suspend fun ScrollScope.fling(
        initialValue: T,
        initialVelocity: T,
        onAnimationStep: (T) -> Unit
    ): AnimationResult<T, V>
}
