/*
 * Prepares to read a font file. The constructor picks an SDK-specific signature array, openAsset
 * opens packaged assets as streams, and notifyCallback posts results to a LoadCallback on the
 * given Executor.
 */
package io.assets;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class FontFileLoader {
    public final Executor executor;
    public final byte[] signature;
    public final String fileName;
    public final LoadCallback callback;
    public final File file;
    public byte[] header;
    public boolean loaded;
    public Segment[] segments;

    public FontFileLoader(AssetManager assetManager, Executor executor, LoadCallback loadCallback, String fileName, File file) {
        this.loaded = false;
        this.executor = executor;
        this.callback = loadCallback;
        this.fileName = fileName;
        this.file = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] signature;
        // Pick the signature bytes matching the running SDK level.
        if (sdk >= 31) {
            signature = Signatures.SDK_31;
        } else {
            // Below SDK 24, for example 23, no case matches and the signature is null.
            switch (sdk) {
                case 24:
                case 25:
                    signature = Signatures.SDK_24;
                    break;
                case 26:
                    signature = Signatures.SDK_26;
                    break;
                case 27:
                    signature = Signatures.SDK_27;
                    break;
                case 28:
                case 29:
                case 30:
                    signature = Signatures.SDK_28;
                    break;
                default:
                    signature = null;
                    break;
            }
        }
        this.signature = signature;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String assetName) throws IOException {
        try {
            // openFd needs an asset stored uncompressed in the APK; a compressed asset makes it
            // throw FileNotFoundException.
            return assetManager.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // A plain missing asset returns null silently, and only a message mentioning
            // compression first triggers onFallback. Either way the caller gets null, and other
            // IOExceptions propagate.
            if (message == null || !message.contains("compressed")) {
                return null;
            }
            this.callback.onFallback();
            return null;
        }
    }

    public final void notifyCallback(int event, Serializable payload) {
        // The callback runs on the executor's thread, not the caller's, through a NotifyTask
        // holding the event and payload.
        this.executor.execute(new NotifyTask(this, event, payload));
    }
}
