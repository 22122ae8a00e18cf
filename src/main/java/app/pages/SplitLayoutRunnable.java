/*
 * Measures the split container and writes its height, attachment, top padding, usable height and
 * drag step into shared refs that SplitTouchListener reads during a drag.
 */
package app.pages;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Ref;

public final class SplitLayoutRunnable implements Runnable {
    public final Ref.IntRef height;
    public final LinearLayout container;
    public final Ref.BooleanRef attached;
    public final Ref.FloatRef paddingTop;
    public final Ref.FloatRef contentHeight;
    public final Ref.FloatRef step;

    public SplitLayoutRunnable(Ref.IntRef height, LinearLayout container, Ref.BooleanRef attachedRef, Ref.FloatRef paddingTop, Ref.FloatRef contentHeight, Ref.FloatRef step) {
        this.height = height;
        this.container = container;
        this.attached = attachedRef;
        this.paddingTop = paddingTop;
        this.contentHeight = contentHeight;
        this.step = step;
    }

    @Override
    public final void run() {
        this.height.element = this.container.getHeight();
        this.attached.element = this.container.isAttachedToWindow();
        this.paddingTop.element = (float) this.container.getPaddingTop();
        float fullHeight = this.height.element;
        // The usable height excludes both paddings: a height of 1000 with top 20 and bottom 30
        // gives 950.
        this.contentHeight.element = fullHeight - this.paddingTop.element - ((float) this.container.getPaddingBottom());
        // step is the fraction of the height that 10 px represents, 0.01 for a height of 1000. A
        // height of 0 gives infinity, but SplitTouchListener checks height > 0 before using step.
        this.step.element = 10.0f / this.height.element;
    }
}
