package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * Builds and publishes the launcher's dynamic shortcuts.
 */
public final class ShortcutsHelper {
    /**
     * Shortcut builders need no shared setup; each builder below starts fresh.
     */
    public static void prepareBuilder() {
    }

    public static ShortcutInfo.Builder basicsShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "basics");
    }

    public static ShortcutInfo.Builder advancedShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "advanced");
    }

    public static ShortcutInfo.Builder randomShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "random");
    }

    /**
     * Publishes the shortcuts as the dynamic set, replacing any there were.
     */
    public static void updateShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        shortcutManager.setDynamicShortcuts(shortcuts);
    }
}
