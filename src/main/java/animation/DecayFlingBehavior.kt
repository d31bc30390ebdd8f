/*
 * Implements FlingBehavior by handing the start value, a fresh animation state and the decay spec
 * to animateDecay, whose AnimationResult is returned unchanged.
 */
package animation

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope

/**
 * [FlingBehavior] that animates the fling with the [DecayAnimationSpec] provided.
 */
internal class DecayFlingBehavior constructor(
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
) : FlingBehavior<Float, AnimationVector1D> {

    override suspend fun ScrollScope.fling(
        initialValue: Float,
        initialVelocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        // The animation state begins at 0 with the fling velocity, while initialValue is passed to
        // animateDecay as a separate argument.
        return animateDecay(
            initialValue,
            AnimationState(0f, initialVelocity),
            decayAnimationSpec,
            onAnimationStep
        )
    }
}
