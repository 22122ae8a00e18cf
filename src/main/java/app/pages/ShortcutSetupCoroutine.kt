/*
 * Publishes three launcher shortcuts for MainActivity, labelled basics, advanced and random, when
 * none are present yet. Each shortcut opens MainActivity with an integer "shortcut" extra of 0, 1
 * or 2. The publishing step is a ShortcutPublisher run on the main dispatcher.
 */
package app.pages

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.kset.pyp.MainActivity
import com.kset.pyp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends while the main-thread step runs, so it must be called from a coroutine.
 */
suspend fun shortcutSetupCoroutine(shortcutManager: ShortcutManager?, activity: MainActivity)
{
    // True when the manager is null, its list is null or the list is empty, so existing dynamic
    // shortcuts are left untouched on later calls.
    if (shortcutManager?.dynamicShortcuts?.isNullOrEmpty() != false)
    {
        // NEW_TASK with CLEAR_TASK clears the existing task, so a shortcut always starts
        // MainActivity fresh.
        val shortcutEi1 = ShortcutInfo.Builder(activity, "basics").setShortLabel(activity.getString(R.string.short_basics)).setLongLabel(activity.getString(R.string.short_basics)).setIcon(Icon.createWithResource(activity, R.drawable.ei_short)).setIntent(Intent(activity, MainActivity::class.java).apply { action = Intent.ACTION_MAIN; putExtra("shortcut", 0); flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }).build()
        val shortcutEi2 = ShortcutInfo.Builder(activity, "advanced").setShortLabel(activity.getString(R.string.short_advanced)).setLongLabel(activity.getString(R.string.short_advanced)).setIcon(Icon.createWithResource(activity, R.drawable.ei_short_advanced)).setIntent(Intent(activity, MainActivity::class.java).apply { action = Intent.ACTION_MAIN; putExtra("shortcut", 1); flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }).build()
        val shortcutEi3 = ShortcutInfo.Builder(activity, "random").setShortLabel(activity.getString(R.string.short_random)).setLongLabel(activity.getString(R.string.short_random)).setIcon(Icon.createWithResource(activity, R.drawable.shuffle)).setIntent(Intent(activity, MainActivity::class.java).apply { action = Intent.ACTION_MAIN; putExtra("shortcut", 2); flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }).build()

        // The update runs on the main thread.
        // Passed as random, advanced, basics: the reverse of their extra values.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShortcutPublisher(shortcutManager, shortcutEi3, shortcutEi2, shortcutEi1, null) as suspend CoroutineScope.() -> Unit)
    }
}
