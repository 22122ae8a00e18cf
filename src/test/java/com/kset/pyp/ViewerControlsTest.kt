/*
 * Drives the PDF viewer's controls through Robolectric. It covers speed and direction buttons with
 * long-press repeat, auto scroll in both orientations, and the go-to-page and slideshow input
 * dialogs with their validation messages. It also covers the page fling and snap choices, sharing
 * a screenshot through a chooser, and deleting a downloaded copy. Each test opens the viewer
 * through the shared helpers, mostly waiting for the document to load, clicks menu items via the
 * activity shadow, and advances the main looper by set amounts so delayed work runs at known
 * times. Results are read from the activity's fields, its preferences, the latest toast and the
 * latest dialog.
 */
package com.kset.pyp

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewerControlsTest {
    /**
     * Clicks the options item and then runs whatever the click posted with no delay, so a dialog
     * it opens becomes the latest one.
     */
    private fun PdfViewerActivity.menu(id: Int) {
        shadowOf(this).clickMenuItem(id)
        idle(0)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types into the open input dialog and presses OK. */
    private fun enter(text: String): AlertDialog = dialog().apply {
        findEdit().setText(text)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
    }

    private fun AlertDialog.findEdit(): EditText {
        // Walks the dialog's views level by level, each level being the children of the one
        // before, and stops at the first empty level. It returns the first EditText it meets, and
        // first() throws if there is none.
        return generateSequence(listOf(window!!.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<EditText>().first()
    }

    @Test
    fun speedButtonsStepTheMagnitudeAndLongPressRepeats() {
        val activity = viewer()
        val b = activity.binding
        // Each click changes the magnitude by 100 and keeps the sign, so two down steps take -300
        // to -100.
        b.speedUpButton.performClick()
        assertEquals(-300, activity.scrollSpeed)
        assertEquals("Speed: -300", b.speedText.text.toString())
        assertEquals(-300, activity.getPrefs().getInt("scrollSpeed", 0))
        b.speedDownButton.performClick()
        b.speedDownButton.performClick()
        assertEquals(-100, activity.scrollSpeed)
        // A magnitude of 100 is the floor, so a further down step leaves -100.
        b.speedDownButton.performClick()
        assertEquals(-100, activity.scrollSpeed)
        // Reversing flips only the sign, turning -100 into 100, and announces it by toast.
        b.directionButton.performClick()
        assertEquals(100, activity.scrollSpeed)
        assertEquals("Scroll direction reversed", toast())
        b.speedUpButton.performClick()
        assertEquals(200, activity.scrollSpeed)
        // A long press while the button is held repeats the step: after 350 ms the speed has gone
        // from 200 to 500, three more steps. Releasing the button stops the repeat, so the next
        // 500 ms change nothing.
        b.speedUpButton.isPressed = true
        b.speedUpButton.performLongClick()
        idle(350)
        assertEquals(500, activity.scrollSpeed)
        b.speedUpButton.isPressed = false
        idle(500)
        assertEquals(500, activity.scrollSpeed)
        // Held for 250 ms, the down button takes 500 to 300 in two steps, then stops once
        // released.
        b.speedDownButton.isPressed = true
        b.speedDownButton.performLongClick()
        idle(250)
        b.speedDownButton.isPressed = false
        idle(500)
        assertEquals(300, activity.scrollSpeed)
    }

    @Test
    fun autoScrollMovesUntilTurnedOff() {
        val activity = viewer().loaded()
        activity.menu(R.id.menu_auto_scroll)
        // After 80 ms of auto scroll the y offset has moved negative by an even amount, and it
        // stays put once the menu item toggles the scroll off.
        idle(80)
        val y = activity.pdfView.currentYOffset
        assertTrue(y < 0f && y % 2f == 0f)
        activity.menu(R.id.menu_auto_scroll)
        idle(80)
        assertEquals(y, activity.pdfView.currentYOffset)
        // With horizontal set in app_preferences, a new viewer starts at -200 and scrolls
        // sideways: the x offset goes negative while y keeps its starting value.
        app.getSharedPreferences("app_preferences", 0).edit().putBoolean("horizontal", true).commit()
        val sideways = viewer().loaded()
        assertEquals(-200, sideways.scrollSpeed)
        val top = sideways.pdfView.currentYOffset
        sideways.menu(R.id.menu_auto_scroll)
        idle(80)
        assertTrue(sideways.pdfView.currentXOffset < 0f)
        assertEquals(top, sideways.pdfView.currentYOffset)
    }

    @Test
    fun goToPage() {
        val activity = viewer().loaded()
        activity.menu(R.id.menu_go_to_page)
        // The keyboard is delayed: at 250 ms it is still hidden, and by 300 ms the field has focus
        // and the soft input is visible.
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        idle(250)
        assertFalse(keyboard.isSoftInputVisible)
        idle(50)
        assertTrue(dialog().findEdit().hasFocus())
        assertTrue(keyboard.isSoftInputVisible)
        // Each bad entry keeps the dialog open and toasts its reason; the sample document has
        // three pages, so 4 is out of range.
        for ((text, message) in listOf("" to "Enter a page number", "4" to "Enter a page from 1 to 3", "x" to "Enter a whole number")) {
            assertTrue(enter(text).isShowing)
            assertEquals(message, toast())
        }
        // Entering the current page closes the dialog and only reports it. The later jump to page
        // 3 lands on index 2, since the view counts pages from 0.
        assertFalse(enter("1").isShowing)
        assertEquals("Already on page 1", toast())
        activity.menu(R.id.menu_go_to_page)
        assertFalse(enter("3").isShowing)
        assertEquals("Jumped to page 3", toast())
        waitFor { activity.pdfView.currentPage == 2 }
    }

    @Test
    fun closingTheDialogCancelsTheKeyboard() {
        val activity = viewer().loaded()
        activity.menu(R.id.menu_go_to_page)
        // Dismissing the dialog instead of pressing OK must still stop the delayed keyboard from
        // showing after the dialog is gone.
        dialog().dismiss()
        idle(400)
        assertFalse(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun slideshowTurnsPagesUntilTheLast() {
        val activity = viewer().loaded()
        activity.menu(R.id.menu_slideshow)
        // Zero and negative intervals are refused alike, text that is not a number gets its own
        // message, and nothing invalid is saved as the interval.
        for (text in listOf("0", "-2")) {
            assertTrue(enter(text).isShowing)
            assertEquals("Enter a number greater than zero", toast())
        }
        assertTrue(enter("abc").isShowing)
        assertEquals("Enter a whole number", toast())
        assertEquals(5, activity.getPrefs().getInt("slideInterval", 5))
        assertFalse(enter("1").isShowing)
        assertEquals("Slideshow interval saved", toast())
        assertEquals(1, activity.getPrefs().getInt("slideInterval", 0))
        // With a 1 s interval, each idle(1000) gives the slideshow time to turn a page. It ends by
        // itself on the last page, index 2, and turns auto reading off.
        waitFor { idle(1000); activity.pdfView.currentPage == 2 && !activity.isAutoReading }
        assertEquals("Slideshow finished: last page reached", toast())
    }

    @Test
    fun pageFlingAndSnapDialogs() {
        val activity = viewer().loaded()
        // Each triple holds the menu item, the dialog button and the expected toast. The neutral
        // snap button returns to the default mode, which leaves snap off at the end.
        val expected = listOf(
            Triple(R.id.menu_page_fling, AlertDialog.BUTTON_POSITIVE, "Page fling on"),
            Triple(R.id.menu_page_fling, AlertDialog.BUTTON_NEGATIVE, "Page fling off"),
            Triple(R.id.menu_page_snap, AlertDialog.BUTTON_POSITIVE, "Page snap on"),
            Triple(R.id.menu_page_snap, AlertDialog.BUTTON_NEGATIVE, "Page snap off"),
            Triple(R.id.menu_page_snap, AlertDialog.BUTTON_NEUTRAL, "Default scroll mode"))
        for ((item, button, message) in expected) {
            activity.menu(item)
            dialog().getButton(button).performClick()
            idle(0)
            assertEquals(message, toast())
            if (item == R.id.menu_page_fling) assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.pdfView.isPageFlingEnabled)
        }
        assertFalse(activity.pdfView.isPageSnap)
        assertFalse(dialog().isShowing)
    }

    @Test
    fun shareScreenshotStartsChooser() {
        val activity = viewer().loaded()
        // The capture draws the live views, which only the main thread may do.
        val drawnOn = mutableSetOf<Thread>()
        val probe = object : View(app) {
            override fun draw(canvas: Canvas) = super.draw(canvas).also { drawnOn += Thread.currentThread() }
        }
        // A 10 by 10 probe view in the layout records which thread draws it, so the later check
        // can show the capture drew only on the test thread.
        activity.binding.root.addView(probe, 10, 10)
        waitFor { probe.width > 0 }
        activity.menu(R.id.menu_share)
        var chooser: Intent? = null
        // The share runs in the background, so the test polls until the chooser intent has been
        // started.
        waitFor { chooser = activity.nextStarted(); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        // The screenshot is served from the cache folder through the app's FileProvider, with read
        // permission granted to whoever receives it.
        assertEquals(Uri.parse("content://com.kset.pyp.fileprovider/cache/Screenshot.png"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Screenshot from"))
        assertTrue(File(app.cacheDir, "Screenshot.png").length() > 0)
        assertEquals(setOf(Thread.currentThread()), drawnOn)
        // Waits until the share job clears itself before the next share starts.
        waitFor { activity.shareJob == null }
        // A folder where the PNG goes makes the capture fail when it writes, whatever the layout pass does.
        File(app.cacheDir, "Screenshot.png").run { assertTrue(delete() && mkdir()) }
        activity.menu(R.id.menu_share)
        // The failed write must surface as a toast starting with "Error: " and still clear the
        // job.
        waitFor { toast()?.startsWith("Error: ") == true && activity.shareJob == null }
    }

    @Test
    fun deleteRemovesTheDownloadedCopyAfterHalfASecond() {
        // A copy in filesDir, filled from a bundled asset so that it opens, plays the downloaded
        // paper.
        val file = File(app.filesDir, "412023.pdf").apply { writeBytes(asset("412024.pdf")) }
        val activity = viewer("412023.pdf").loaded()
        activity.menu(R.id.menu_delete)
        // The file still exists at 400 ms and is gone by 500 ms, so deletion happens between those
        // two times.
        idle(400)
        assertTrue(file.exists())
        idle(100)
        assertFalse(file.exists())
    }
}
