/*
 * Implements FlingBehavior for slow flings by choosing a fixed target on the side the velocity
 * points to, then passing that target, the start value, a fresh animation state and the spec to
 * animateLowVelocity.
 */
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.sign

/**
 * [FlingBehavior] for low velocities that animates towards a target offset with the
 * [AnimationSpec] provided.
 */
internal class LowVelocityFlingBehavior constructor(
    private val lowVelocityAnimationSpec: AnimationSpec<Float>,
    private val layoutInfoProvider: LayoutInfoProvider,
    private val density: Density
) : FlingBehavior<Float, AnimationVector1D> {

    override suspend fun ScrollScope.fling(
        initialValue: Float,
        initialVelocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        val initialState = AnimationState(0f, initialVelocity)
        // The distance is the size of initialValue plus the provider's maxDistance at this
        // density. For initialValue -30, maxDistance 200 and a negative velocity, the target is
        // -230. A zero velocity gives sign 0, so the target is 0.
        val maxDistance = abs(initialValue) + layoutInfoProvider.maxDistance(density)
        // The target lies in the direction of the velocity.
        val target = maxDistance * sign(initialVelocity)
        return animateLowVelocity(
            target,
            initialValue,
            initialState,
            lowVelocityAnimationSpec,
            onAnimationStep
        )
    }
}
