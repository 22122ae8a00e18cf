/*
 * Turns a handle view into a drag divider between two weighted children of a LinearLayout. Touch
 * down records the start Y and gives haptic feedback. A move past threshold starts a drag that
 * maps the finger position to a top weight between 0.1 and 0.9. Release either counts as a click
 * or settles the weights with a short animation. Layout measurements come from refs that
 * SplitLayoutRunnable fills, and ratio keeps the last applied weight between gestures.
 */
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
    /**
     * A distance in pixels, read as an int, that separates taps from drags.
     */
    public final Lazy threshold;

    public SplitTouchListener(Ref.FloatRef startY, View view, Ref.BooleanRef isDragging, Vibrator vibrator, Ref.IntRef height, Ref.BooleanRef attached, LinearLayout layout, int[] location, Ref.FloatRef layoutTop, Ref.FloatRef paddingTop, Ref.FloatRef contentHeight, Ref.FloatRef ratio, Ref.FloatRef step, LinearLayout.LayoutParams topParams, LinearLayout.LayoutParams bottomParams, Lazy threshold) {
        this.startY = startY;
        this.view = view;
        this.isDragging = isDragging;
        this.vibrator = vibrator;
        this.height = height;
        this.attached = attached;
        this.layout = layout;
        this.location = location;
        this.layoutTop = layoutTop;
        this.paddingTop = paddingTop;
        this.contentHeight = contentHeight;
        this.ratio = ratio;
        this.step = step;
        this.topParams = topParams;
        this.bottomParams = bottomParams;
        this.threshold = threshold;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startY.element = event.getRawY();
                view.setElevation(8.0f);
                isDragging.element = false;
                // VibrationEffect exists from API 26; older versions use the duration-only call.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    this.vibrator.vibrate(50);
                }
                // Returning true on down is needed to receive the move and up events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setElevation(0.0f);
                int action = event.getAction();
                // A click needs an up event, no drag, and a movement strictly under threshold; a
                // movement exactly equal to threshold is neither a click nor a drag start.
                if (action == MotionEvent.ACTION_UP && Math.abs(event.getRawY() - startY.element) < ((Number) this.threshold.getValue()).intValue() && !isDragging.element) {
                    touchedView.performClick();
                }
                if (isDragging.element) {
                    float target = this.ratio.element;
                    // Animates the top weight from its current value to ratio over 200 ms with
                    // deceleration.
                    ValueAnimator animator = ValueAnimator.ofFloat(this.topParams.weight, target);
                    animator.addUpdateListener(new LayoutWeightAnimator(this.topParams, this.bottomParams, this.layout));
                    animator.setDuration(200);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                }
                isDragging.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until SplitLayoutRunnable has seen a laid-out, attached container, moves are
                // consumed but ignored.
                if (this.height.element > 0 && this.attached.element) {
                    if (!isDragging.element && Math.abs(event.getRawY() - this.startY.element) > ((Number) this.threshold.getValue()).intValue()) {
                        isDragging.element = true;
                        // The layout's screen top is read once per drag, when the drag starts.
                        this.layout.getLocationOnScreen(this.location);
                        this.layoutTop.element = (float) this.location[1];
                    }
                    if (isDragging.element) {
                        float offset = (event.getRawY() - this.layoutTop.element) - this.paddingTop.element;
                        Ref.FloatRef available = this.contentHeight;
                        // The finger offset within the content is clamped to the usable height,
                        // turned into a fraction and kept within 0.1 to 0.9. With layoutTop 200,
                        // paddingTop 20 and contentHeight 950, a rawY of 600 gives 380/950 = 0.4;
                        // a rawY of 1200 gives 980, clamped to 950, so 1.0 and then 0.9.
                        float fraction = RangesKt.coerceIn(RangesKt.coerceIn(offset, 0.0f, available.element) / available.element, 0.1f, 0.9f);
                        // The weights change only when the fraction moves by more than step, which
                        // limits relayouts; the two weights always sum to 1.
                        if (Math.abs(fraction - this.ratio.element) > this.step.element) {
                            this.ratio.element = fraction;
                            this.topParams.weight = fraction;
                            this.bottomParams.weight = 1.0f - fraction;
                            this.layout.requestLayout();
                        }
                        return true;
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }
    }
}
