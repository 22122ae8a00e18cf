package app.pages

import android.animation.ValueAnimator
import android.widget.LinearLayout

// Shifts the weight between two children of a LinearLayout as the animation runs
class LayoutWeightAnimator(
    private val topParams: LinearLayout.LayoutParams,
    private val bottomParams: LinearLayout.LayoutParams,
    private val container: LinearLayout
) : ValueAnimator.AnimatorUpdateListener {
   /**
    * The two weights always sum to 1. For example, progress 0.25 gives top 0.25 and bottom 0.75.
    * The animator must produce Float values or the cast fails.
    */
   override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        topParams.weight = progress
        bottomParams.weight = 1f - progress
        container.requestLayout()
    }
}
