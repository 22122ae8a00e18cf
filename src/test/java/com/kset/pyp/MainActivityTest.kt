/*
 * Exercises MainActivity: its two-page ViewPager2 and tab layout, the start page chosen from the
 * shortcut extra or the saved frag preference, and the subject fragment shown in R.id.frame. It
 * also covers the order of back handling, the drawer's menu actions and the publishing of dynamic
 * shortcuts. list switches pages without animation and returns that page's RecyclerView by
 * ViewPager2's "f<page>" tag. settle pumps the drawer's slide, because Robolectric does not draw.
 * Preferences are written with commit before start, so onCreate already reads them.
 */
package com.kset.pyp

import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pages.SplitPdfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun list(activity: MainActivity, page: Int): RecyclerView {
        // Switching without smooth scroll makes the page current after one idle; the fragment's
        // root view is the list itself.
        activity.binding.viewPager.setCurrentItem(page, false)
        idle(100)
        return activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView() as RecyclerView
    }

    /** Lets the drawer's slide finish: the drag helper moves on in computeScroll, which drawing calls. */
    private fun settle(activity: MainActivity) {
        repeat(10) {
            idle(50)
            activity.binding.drawerLayout.computeScroll()
        }
    }

    @Test
    fun tabsFollowThePagerAndListsKeepTheirRow() {
        // commit writes synchronously, so the stored row is in place when onCreate reads it.
        app.getSharedPreferences("app_preferences", 0).edit().putInt("fragStudy", 5).commit()
        val activity = start(MainActivity::class.java)
        val study = list(activity, 0)
        assertEquals(42, study.adapter!!.itemCount)
        // The saved fragStudy of 5 restores the study list with row 5 as its first visible row.
        assertEquals(5, (study.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(42, list(activity, 1).adapter!!.itemCount)
        // The tabs follow the pager after the switch to page 1, and selecting tab 0 moves the
        // pager back.
        assertEquals(1, activity.binding.tabLayout.selectedTabPosition)
        activity.binding.tabLayout.getTabAt(0)!!.select()
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    @Test
    fun startPageComesFromTheShortcutElseThePrefs() {
        assertEquals(1, start(MainActivity::class.java, Intent().putExtra("shortcut", 1)).binding.viewPager.currentItem)
        assertEquals(0, start(MainActivity::class.java, Intent().putExtra("shortcut", 0)).binding.viewPager.currentItem)
        // Shortcut 2, published below as "random", lands on either of the two pages.
        assertTrue(start(MainActivity::class.java, Intent().putExtra("shortcut", 2)).binding.viewPager.currentItem in 0..1)
        app.getSharedPreferences("app_preferences", 0).edit().putInt("frag", 1).commit()
        // Without a shortcut extra the start page comes from the saved frag.
        assertEquals(1, start(MainActivity::class.java).binding.viewPager.currentItem)
    }

    @Test
    fun tappedSubjectOpensInFrameAndBackPopsThenClosesDrawerThenFinishes() {
        val activity = start(MainActivity::class.java)
        // Row 1 of the previous-papers list opens a SplitPdfFragment for Commerce in R.id.frame.
        list(activity, 1).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(100)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame)
        assertTrue(fragment is SplitPdfFragment)
        assertTrue("Commerce" in texts(fragment!!.requireView()))
        // Back presses are handled in turn: the first pops the frame fragment, the next closes an
        // open drawer, and only then does back finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.frame))
        activity.binding.drawerLayout.openDrawer(Gravity.START, false)
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity)
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(Gravity.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerOpensDonateScreen() {
        val activity = start(MainActivity::class.java)
        activity.binding.drawerLayout.openDrawer(Gravity.START, false)
        // The donate item starts DonateActivity and also closes the drawer.
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_donate, 0)
        assertEquals(DonateActivity::class.java.name, activity.nextStarted()!!.component!!.className)
        settle(activity)
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(Gravity.START))
    }

    private fun deleteDownloads(activity: MainActivity) {
        // The menu item asks first; only the positive button starts the deletion and shows the
        // snackbar.
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(100)
        assertTrue("Downloads deleted" in texts(activity.window.decorView))
    }

    @Test
    fun deleteDownloadsRemovesPdfsAfterTheSnackbarUnlessUndone() {
        // Only .pdf files in filesDir are meant to go; notes.txt must survive.
        val paper = File(app.filesDir, "012024.pdf").apply { writeText("%PDF") }
        val other = File(app.filesDir, "notes.txt").apply { writeText("x") }
        val activity = start(MainActivity::class.java)
        idle(5000)
        deleteDownloads(activity)
        val undo = activity.window.decorView.requireViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)
        // Pressing undo on the snackbar cancels the pending deletion, so the paper is still there
        // after the wait.
        undo.performClick()
        idle(5000)
        assertTrue(paper.exists())
        deleteDownloads(activity)
        // Without undo the paper is gone once the snackbar's time has passed.
        idle(5000)
        assertFalse(paper.exists())
        assertTrue(other.exists())
        // A third run with no PDFs left still confirms with the same snackbar.
        deleteDownloads(activity)
        idle(5000)
    }

    @Test
    fun shortcutsArePublishedOnceAndMottoShows() {
        val activity = start(MainActivity::class.java)
        idle(300)
        assertTrue("Practice every paper, one page at a time." in texts(activity.window.decorView))
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        // Three dynamic shortcuts, each mapped by id to the shortcut extra MainActivity reads at
        // start.
        assertEquals(mapOf("random" to 2, "advanced" to 1, "basics" to 0), shortcuts.associate { it.id to it.intent!!.getIntExtra("shortcut", -1) })
    }

    @Test
    fun noShortcutsWhenNotPinned() {
        // pinShortcut false, as LanActivity passes when it restarts MainActivity, publishes no
        // shortcuts.
        start(MainActivity::class.java, Intent().putExtra("pinShortcut", false))
        idle(500)
        assertTrue(app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.isEmpty())
    }
}
