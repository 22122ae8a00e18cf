/*
 * Receives loader events: onFallback for compressed assets, onResult for posted results.
 */
package io.assets;

import java.io.Serializable;

public interface LoadCallback {
    void onFallback();

    void onResult(int event, Serializable serializable);
}
