package app.pages;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

/**
 * Drag handle that splits layout between two panes by weight. The shared refs are filled by
 * SplitLayoutRunnable.
 */
public final class SplitTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef startY;
    public final View view;
    public final Ref.BooleanRef isDragging;
    public final Vibrator vibrator;
    public final Ref.IntRef height;
    public final Ref.BooleanRef attached;
    public final LinearLayout layout;
    public final int[] location;
    public final Ref.FloatRef layoutTop;
    public final Ref.FloatRef paddingTop;
    public final Ref.FloatRef contentHeight;
    public final Ref.FloatRef ratio;
    public final Ref.FloatRef step;
    public final LinearLayout.LayoutParams topParams;
    public final LinearLayout.LayoutParams bottomParams;
    public final Lazy threshold;

    public SplitTouchListener(Ref.FloatRef startY, View view, Ref.BooleanRef isDragging, Vibrator vibrator, Ref.IntRef height, Ref.BooleanRef attachedRef, LinearLayout linearLayout, int[] locationArray, Ref.FloatRef layoutTop, Ref.FloatRef paddingTopRef, Ref.FloatRef contentHeightRef, Ref.FloatRef ratioRef, Ref.FloatRef stepRef, LinearLayout.LayoutParams layoutParams, LinearLayout.LayoutParams layoutParams2, Lazy thresholdLazy) {
        this.startY = startY;
        this.view = view;
        this.isDragging = isDragging;
        this.vibrator = vibrator;
        this.height = height;
        this.attached = attachedRef;
        this.layout = linearLayout;
        this.location = locationArray;
        this.layoutTop = layoutTop;
        this.paddingTop = paddingTopRef;
        this.contentHeight = contentHeightRef;
        this.ratio = ratioRef;
        this.step = stepRef;
        this.topParams = layoutParams;
        this.bottomParams = layoutParams2;
        this.threshold = thresholdLazy;
    }

    @Override
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        Ref.BooleanRef dragging = this.isDragging;
        View view3 = this.view;
        switch (motionEvent.getAction()) {
            case 0:
                // DOWN records the start Y, raises the handle, and clears the drag flag. Haptic
                // feedback uses an effect from API 26, and 50 ms before that.
                this.startY.element = motionEvent.getRawY();
                view3.setElevation(8.0f);
                dragging.element = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    this.vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    this.vibrator.vibrate(50);
                }
                return true;
            case 1:
            case 3:
                view3.setElevation(0.0f);
                int action = motionEvent.getAction();
                Ref.FloatRef downY = this.startY;
                // Counts as a click only on UP, not CANCEL, and only when the finger moved less
                // than the threshold without dragging.
                if (action == 1 && Math.abs(motionEvent.getRawY() - downY.element) < ((Number) this.threshold.getValue()).intValue() && !dragging.element) {
                    view2.performClick();
                }
                // After a drag, animates the top weight to the last ratio over 200 ms with
                // deceleration.
                if (dragging.element) {
                    float f = this.ratio.element;
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(this.topParams.weight, f);
                    ofFloat.addUpdateListener(new LayoutWeightAnimator(this.topParams, this.bottomParams, this.layout));
                    ofFloat.setDuration(200);
                    ofFloat.setInterpolator(new DecelerateInterpolator());
                    ofFloat.start();
                }
                dragging.element = false;
                return true;
            case 2:
                // Moves are ignored until the container has a measured height and is attached.
                if (this.height.element > 0 && this.attached.element) {
                    // Dragging starts only past the threshold. The container's screen top is read
                    // once at that moment.
                    if (!dragging.element && Math.abs(motionEvent.getRawY() - this.startY.element) > ((Number) this.threshold.getValue()).intValue()) {
                        dragging.element = true;
                        this.layout.getLocationOnScreen(this.location);
                        this.layoutTop.element = (float) this.location[1];
                    }
                    if (dragging.element) {
                        // Finger position measured from the top of the content area, below the top
                        // padding.
                        float rawY = (motionEvent.getRawY() - this.layoutTop.element) - this.paddingTop.element;
                        Ref.FloatRef available = this.contentHeight;
                        // Turned into a fraction of the content height. For example, 300 px into
                        // 600 px gives 0.5.
                        float o = RangesKt.coerceIn(RangesKt.coerceIn(rawY, 0.0f, available.element) / available.element, 0.1f, 0.9f);
                        // Changes no larger than step are ignored, which limits layout requests
                        // while dragging.
                        if (Math.abs(o - this.ratio.element) > this.step.element) {
                            this.ratio.element = o;
                            this.topParams.weight = o;
                            // The two weights always sum to 1.
                            this.bottomParams.weight = 1.0f - o;
                            this.layout.requestLayout();
                        }
                        return true;
                    }
                }
                // MOVE events are consumed even when no drag is active.
                return true;
            default:
                // Other actions are left unhandled.
                return false;
        }
    }
}
