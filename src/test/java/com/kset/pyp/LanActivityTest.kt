/*
 * Drives LanActivity under Robolectric from both ends. subjectButton opens MainActivity on the
 * previous-papers tab, taps a subject row and then one of the three buttons in the fragment placed
 * in R.id.frame, and returns the intent that click started. Tests either inspect that intent or
 * launch it and then use tapYear, which taps a row of the year list and polls until the next
 * started intent appears. back instead builds LanActivity directly from chosen extras with a
 * chosen task-root flag and presses back once. The tests then read what it saved under
 * app_preferences and what it started.
 */
package com.kset.pyp

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pages.ItemListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LanActivityTest {
    /**
     * Gives every MediaPlayer data source a duration of 100 with no preparation delay, so media
     * the activities play can prepare under Robolectric.
     */
    @Before
    fun sound() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }

    /** Opens subject [row] of the previous-papers tab and presses one of its three buttons. */
    private fun subjectButton(row: Int, button: Int): Intent {
        // Shortcut extra 1 starts MainActivity on page 1, whose list fragment ViewPager2 tags
        // "f1".
        val main = start(MainActivity::class.java, Intent().putExtra("shortcut", 1))
        idle(100)
        val list = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView() as RecyclerView
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first; row 41 is not on screen at first.
        list.scrollToPosition(row)
        idle(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle(100)
        // Button index 0, 1 and 2 selects cutoff, previous papers and syllabus, looked up inside
        // whatever fragment the row click put into R.id.frame.
        val buttons = listOf(R.id.cutoff_button, R.id.prev_button, R.id.syllabus_button)
        main.supportFragmentManager.findFragmentById(R.id.frame)!!.requireView().requireViewById<android.view.View>(buttons[button]).performClick()
        // Returns the intent the button started; callers that need the activity pass it to launch
        // themselves.
        return main.nextStarted()!!
    }

    private fun tapYear(lan: LanActivity, row: Int): Intent {
        val fragment = lan.supportFragmentManager.fragments.first { it is ItemListFragment } as ItemListFragment
        // The year list has 41 rows for both the cutoff and the previous-paper subjects used here.
        assertEquals(41, fragment.recyclerView.adapter!!.itemCount)
        fragment.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        var started: Intent? = null
        // The click may start the viewer only after background work, so nextStarted is polled
        // until it yields an intent.
        waitFor { started = lan.nextStarted(); started != null }
        return started!!
    }

    @Test
    fun subjectButtonsOpenTheirLists() {
        // Row 1 with button 0 gives the cutoff list for prefix "01" with no name extra, while the
        // previous-paper intent below carries an https address in name.
        val cutoff = subjectButton(1, 0)
        assertEquals(LanActivity::class.java.name, cutoff.component!!.className)
        assertEquals("01", cutoff.getStringExtra("prefix"))
        assertEquals("cutoff", cutoff.getStringExtra("diff"))
        assertNull(cutoff.getStringExtra("name"))
        val prev = subjectButton(41, 1)
        assertEquals("41", prev.getStringExtra("prefix"))
        assertEquals("Tamil", prev.getStringExtra("desc"))
        assertEquals("prev", prev.getStringExtra("diff"))
        assertTrue(prev.getStringExtra("name")!!.startsWith("https://"))
        // Syllabus skips LanActivity and opens PdfViewerActivity straight away.
        val syllabus = subjectButton(1, 2)
        assertEquals(PdfViewerActivity::class.java.name, syllabus.component!!.className)
        assertEquals("syllabus", syllabus.getStringExtra("diff"))
    }

    @Test
    fun cutoffYearOpensDirectly() {
        // Year row 0 of cutoff subject "01" becomes "01" + "2024" + ".pdf", still without a name
        // extra.
        val viewer = tapYear(subjectButton(1, 0).launch(LanActivity::class.java), 0)
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("012024.pdf", viewer.getStringExtra("pdf"))
        assertNull(viewer.getStringExtra("name"))
    }

    @Test
    fun previousPaperDownloadsUnlessAlreadyThere() {
        val lan = subjectButton(41, 1).launch(LanActivity::class.java)
        // Row 1 is one year before row 0, giving "41" + "2023" + ".pdf", and the intent carries a
        // name extra.
        val download = tapYear(lan, 1)
        assertEquals("412023.pdf", download.getStringExtra("pdf"))
        assertTrue(download.hasExtra("name"))
        // Once a file of that name exists in filesDir, the same tap leaves out the name extra, so
        // the viewer opens the local copy.
        File(app.filesDir, "412023.pdf").writeText("%PDF")
        assertFalse(tapYear(lan, 1).hasExtra("name"))
    }

    private fun back(extras: Intent, taskRoot: Boolean): LanActivity {
        // The extras are copied into a fresh intent aimed at LanActivity, and the task-root flag
        // is set on the shadow before setup runs the lifecycle.
        val controller = Robolectric.buildActivity(LanActivity::class.java, Intent(extras).setClass(app, LanActivity::class.java))
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        val lan = controller.setup().get()
        lan.onBackPressedDispatcher.onBackPressed()
        return lan
    }

    @Test
    fun backFromTaskRootRestartsMainOnTheSavedTab() {
        val prefs = app.getSharedPreferences("app_preferences", 0)
        // Cutoff prefix "07" saves frag 2 and fragCut 6, one less than the prefix, and restarts
        // MainActivity with pinShortcut false.
        val restart = back(Intent().putExtra("prefix", "07").putExtra("diff", "cutoff"), true).nextStarted()!!
        assertEquals(2, prefs.getInt("frag", -1))
        assertEquals(6, prefs.getInt("fragCut", -1))
        assertFalse(restart.getBooleanExtra("pinShortcut", true))
        // A saved frag of 2 still puts the restarted pager on item 1.
        assertEquals(1, restart.launch(MainActivity::class.java).binding.viewPager.currentItem)
        // Prefix "12" for previous papers saves frag 1 and fragPrev 12, the prefix unchanged.
        back(Intent().putExtra("prefix", "12").putExtra("diff", "prev"), true)
        assertEquals(1, prefs.getInt("frag", -1))
        assertEquals(12, prefs.getInt("fragPrev", -1))
        // A fresh MainActivity reads those values and shows the previous-papers list scrolled to
        // row 12.
        val main = start(MainActivity::class.java)
        idle(100)
        val list = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView() as RecyclerView
        assertEquals(12, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun prefixThatIsNoNumberFallsBack() {
        val prefs = app.getSharedPreferences("app_preferences", 0)
        // A prefix that does not parse as a number stores 0 for fragCut and fragPrev rather than
        // failing.
        back(Intent().putExtra("prefix", "ab").putExtra("diff", "cutoff"), true)
        assertEquals(0, prefs.getInt("fragCut", -1))
        back(Intent().putExtra("prefix", "ab").putExtra("diff", "prev"), true)
        assertEquals(0, prefs.getInt("fragPrev", -1))
    }

    @Test
    fun backInsideTheAppFinishes() {
        // When LanActivity is not the task root, back only finishes it and starts nothing.
        val lan = back(Intent().putExtra("prefix", "01").putExtra("diff", "prev"), false)
        assertTrue(lan.isFinishing)
        assertNull(lan.nextStarted())
    }
}
