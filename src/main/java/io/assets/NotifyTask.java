/*
 * Carries one event code and payload from FontFileLoader.notifyCallback to the loader's callback;
 * run calls onResult on whatever thread the executor uses.
 */
package io.assets;

import java.io.Serializable;

public final class NotifyTask implements Runnable {
    public final FontFileLoader loader;
    public final int event;
    public final Serializable payload;

    public NotifyTask(FontFileLoader loader, int event, Serializable payload) {
        this.loader = loader;
        this.event = event;
        this.payload = payload;
    }

    @Override
    public final void run() {
        this.loader.callback.onResult(this.event, this.payload);
    }
}
