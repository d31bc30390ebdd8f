package animation

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

/**
 * Represents the result of an animation.
 */
internal class AnimationResult<T, V : AnimationVector>(
    val value: T,
    /**
     * The animation execution state when it ends.
     */
    val currentAnimationState: AnimationState<T, V>
)
