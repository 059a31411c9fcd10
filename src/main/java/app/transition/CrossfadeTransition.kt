/*
 * Crossfades from the target's current drawable to a loaded image for Coil. CrossfadeFactory
 * decides per result whether to animate. Errors and successes served from the memory cache get
 * Coil's no-op transition. Other successes get a CrossfadeTransition with the factory's duration
 * and fadeEnabled flag. Factories with equal settings compare and hash equal.
 */
package app.transition

import coil.drawable.CrossfadeDrawable
import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

/**
 * A [Transition] that performs a crossfade animation on a [TransitionTarget].
 *
 * @param imageLoader The target being animated.
 * @param result The result from the image loader.
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val imageLoader: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int = 100,
    val fadeEnabled: Boolean = false,
) : Transition{

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The start drawable is whatever the target shows now, often a placeholder.
        val transitionStart = CrossfadeDrawable(
            imageLoader.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            fadeEnabled,
        )
        // The same drawable goes to the success or error callback that matches the result type.
        if (result is SuccessResult){
            imageLoader.onSuccess(transitionStart)
        }else if (result is ErrorResult){
            imageLoader.onError(transitionStart)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
        val durationMillis: Int = 100,
        val fadeEnabled: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(imageLoader: TransitionTarget, result: ImageResult): Transition {
            return if (result is SuccessResult) {
                // Don't perform an animation if the drawable was loaded from memory.
                val transition = if (result.dataSource == DataSource.MEMORY_CACHE) {
                    // This return exits create at once, so transition is assigned only in the else
                    // branch.
                    return Transition.Factory.NONE.create(imageLoader,result)
                } else {
                    CrossfadeTransition(imageLoader, result, durationMillis, fadeEnabled)
                }
                transition
            } else {
                Transition.Factory.NONE.create(imageLoader,result)
            }
        }

        override fun equals(other: Any?): Boolean {
            // Equality covers only the two settings.
            return this === other || other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    fadeEnabled == other.fadeEnabled
        }

        override fun hashCode(): Int {
            var result = durationMillis
            // For 100 ms and false this gives 31 * 100 + 1237 = 4337.
            result = 31 * result + fadeEnabled.hashCode()
            return result
        }
    }
}
