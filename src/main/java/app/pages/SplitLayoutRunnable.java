package app.pages;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Ref;

/**
 * Captures container measurements for SplitTouchListener. They are valid only after layout; a
 * height of 0 keeps drags disabled.
 */
public final class SplitLayoutRunnable implements Runnable {
    public final Ref.IntRef splitter;
    public final LinearLayout container;
    public final Ref.BooleanRef pagerRef;
    public final Ref.FloatRef paddingTop;
    public final Ref.FloatRef contentHeight;
    public final Ref.FloatRef ratio;

    public SplitLayoutRunnable(Ref.IntRef splitter, LinearLayout container, Ref.BooleanRef attachedRef, Ref.FloatRef paddingTop, Ref.FloatRef contentHeight, Ref.FloatRef ratio) {
        this.splitter = splitter;
        this.container = container;
        this.pagerRef = attachedRef;
        this.paddingTop = paddingTop;
        this.contentHeight = contentHeight;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        this.splitter.element = this.container.getHeight();
        this.pagerRef.element = this.container.isAttachedToWindow();
        this.paddingTop.element = (float) this.container.getPaddingTop();
        float paddingTop = this.splitter.element;
        // Content height is the full height minus vertical padding. For example, 1000 − 40 − 40 =
        // 920.
        this.contentHeight.element = paddingTop - this.paddingTop.element - ((float) this.container.getPaddingBottom());
        // 10 px as a fraction of the full height. 1000 px gives 0.01, and a height of 0 gives
        // Infinity.
        this.ratio.element = 10.0f / this.splitter.element;
    }
}
