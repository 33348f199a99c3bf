package timing

import android.graphics.drawable.Animatable
import e1.a_2

class AnimationTimingListener(animatedDrawable: a_2?) : d1.f_2() {

    var mStartTimeMs: Long = -1

    val holder: DrawableHolder? = animatedDrawable

    /**
     * Records when loading starts; until then the start time stays at -1.
     */
    final override fun e(callerContext: Any?, id: String) {
        mStartTimeMs = System.currentTimeMillis()
    }

    final override fun f(id: String, imageInfo: t1.f_2?, animatable: Animatable?) {
        val endTimeMs = System.currentTimeMillis()
        holder?.apply {
            this as a_2
            // Elapsed time in milliseconds, for example 1500 minus 1000 gives 500, then the
            // drawable is redrawn.
            this.I = endTimeMs - this@AnimationTimingListener.mStartTimeMs
            invalidateSelf()
        }
    }

}
