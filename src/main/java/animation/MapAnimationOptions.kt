package animation

import android.animation.TimeInterpolator

/**
 * Options for a map camera animation.
 *
 * @param owner Owner of the animation.
 * @param duration Animation duration.
 * @param interpolator Animation interpolator.
 */
class MapAnimationOptions(
    val owner: String?,
    val duration: Long?,
    val interpolator: TimeInterpolator?
) {
    /**
     * The class must match exactly, so an instance of a subclass is never equal to this one, even
     * with the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MapAnimationOptions
        if (owner != other.owner) return false
        if (duration != other.duration) return false
        if (interpolator != other.interpolator) return false
        return true
    }

    /**
     * This hashes the same three fields equals compares, so equal options give equal hashes. A
     * null owner or interpolator adds 0.
     */
    override fun hashCode(): Int {
        var result = owner?.hashCode() ?: 0
        // hashCode on a nullable Long gives 0 for null.
        result = 31 * result + duration.hashCode()
        // 961 = 31 * 31
        result = 961 * result + (interpolator?.hashCode() ?: 0)
        return result
    }
}
