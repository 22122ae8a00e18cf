/*
 * Performs one step of a held-button speed change and reschedules itself. While the speed-up or
 * speed-down button is pressed, it moves scrollSpeed one step with stepSpeed, applies it, and
 * posts the runnable held in the shared ref again after 100 ms.
 */
package app.pages;

import android.os.Handler;

import com.kset.pyp.PdfViewerActivity;

import databinding.ActivityPdfViewerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScrollRunnable implements Runnable {
    public final PdfViewerActivity activity;
    /**
     * Passed to stepSpeed as its direction flag; LongPressListener sets it true for mode 0.
     */
    public final boolean forward;
    public final Handler handler;
    public final Ref.ObjectRef holder;

    public ScrollRunnable(PdfViewerActivity activity, boolean forward, Handler handler, Ref.ObjectRef holder) {
        this.activity = activity;
        this.forward = forward;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ActivityPdfViewerBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Keep repeating only while one of the speed buttons is held down.
        if (!binding.speedUpButton.isPressed()) {
            ActivityPdfViewerBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (!binding2.speedDownButton.isPressed()) {
                // Once both buttons are released the runnable returns without reposting, which
                // ends the repeat.
                return;
            }
        }
        activity.scrollSpeed = PdfViewerActivity.stepSpeed(activity.scrollSpeed, activity.speedStep, forward);
        activity.applySpeed();
        Runnable runnable = (Runnable) holder.element;
        if (runnable != null) {
            // With the 100 ms delay, a held button gets about ten steps per second.
            handler.postDelayed(runnable, 100);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            throw null;
        }
    }
}
