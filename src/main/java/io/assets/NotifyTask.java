package io.assets;

import java.io.Serializable;

/**
 * Delivers one result to the loader's callback; it runs on the loader's executor, not on the
 * posting thread.
 */
public final class NotifyTask implements Runnable {
    public final FontFileLoader loader;
    public final int event;
    public final Serializable payload;

    public NotifyTask(FontFileLoader fontFileLoader, int event, Serializable serializable) {
        this.loader = fontFileLoader;
        this.event = event;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        this.loader.callback.onResult(this.event, this.payload);
    }
}
