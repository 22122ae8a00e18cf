/*
 * Adapts a Kotlin Function1 to a LiveData Observer and passes each new value straight to the
 * callback.
 */
package app.pages;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer {
    public final Function1 callback;

    public ObserverAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two adapters are equal when their callbacks are equal, and hashCode follows the
        // callback, so wrapping the same function twice gives equal observers.
        return (obj instanceof ObserverAdapter) &&
                Intrinsics.areEqual(callback, ((ObserverAdapter) obj).callback);
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
