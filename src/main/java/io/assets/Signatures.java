package io.assets;

/**
 * Profile version bytes for each SDK level, as androidx.profileinstaller publishes them.
 */
public final class Signatures {
    public static final byte[] SDK_24 = {'0', '0', '1', '\0'};
    public static final byte[] SDK_26 = {'0', '0', '5', '\0'};
    public static final byte[] SDK_27 = {'0', '0', '9', '\0'};
    public static final byte[] SDK_28 = {'0', '1', '0', '\0'};
    public static final byte[] SDK_31 = {'0', '1', '5', '\0'};
}
