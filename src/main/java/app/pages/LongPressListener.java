/*
 * Starts a repeating speed change when a speed button is long-pressed. It builds a ScrollRunnable,
 * stores it in the shared ref and posts it after 100 ms; ScrollRunnable then keeps reposting the
 * ref's runnable while a speed button stays pressed.
 */
package app.pages;

import android.os.Handler;
import android.view.View;

import com.kset.pyp.PdfViewerActivity;

import kotlin.jvm.internal.Ref;

public final class LongPressListener implements View.OnLongClickListener {
    /**
     * 0 builds a ScrollRunnable with forward true; any other value gives forward false.
     */
    public final int mode;

    public final Ref.ObjectRef holder;

    public final Handler handler;

    public final PdfViewerActivity activity;

    public LongPressListener(Ref.ObjectRef runnableRef, Handler handler, PdfViewerActivity activity, int mode) {
        this.mode = mode;
        holder = runnableRef;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                PdfViewerActivity host = activity;
                Handler postHandler = handler;
                Ref.ObjectRef runnableRef = holder;
                ScrollRunnable scrollRunnable = new ScrollRunnable(host, true, postHandler, runnableRef);
                // ScrollRunnable reposts whatever the ref holds, so the new runnable must be
                // stored before it is posted.
                runnableRef.element = scrollRunnable;
                postHandler.postDelayed(scrollRunnable, 100);
                // Returning true consumes the long click.
                return true;
            default:
                PdfViewerActivity host2 = activity;
                Handler postHandler2 = handler;
                Ref.ObjectRef runnableRef2 = holder;
                ScrollRunnable scrollRunnable2 = new ScrollRunnable(host2, false, postHandler2, runnableRef2);
                runnableRef2.element = scrollRunnable2;
                postHandler2.postDelayed(scrollRunnable2, 100);
                return true;
        }
    }
}
