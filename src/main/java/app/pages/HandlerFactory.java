/*
 * Builds a new Handler on the main looper on each call, so runnables posted to it run on the UI
 * thread.
 */
package app.pages;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
