/*
 * Tests SplitPdfActivity by opening it the way the viewer does: split starts PdfViewerActivity for
 * a paper, clicks its split button and launches the started intent. One test checks that both PDF
 * views load and that a missing asset is reported. The other drags the handle between them with
 * synthetic touch events and reads the LinearLayout weights of the two views.
 */
package com.kset.pyp

import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplitPdfActivityTest {
    private fun split(pdf: String = "012024.pdf"): SplitPdfActivity {
        val viewer = viewer(pdf)
        viewer.binding.splitButton.performClick()
        return viewer.nextStarted()!!.launch(SplitPdfActivity::class.java)
    }

    @Test
    fun opensQuestionAboveAndAnswerKeyPageBelow() {
        val activity = split()
        val top = activity.requireViewById<PDFView>(R.id.top_pdf_view)
        val bottom = activity.requireViewById<PDFView>(R.id.bottom_pdf_view)
        // The question view loads the 3-page paper, and the answer view shows the single
        // answer-key page.
        waitFor { top.pageCount == 3 && bottom.pageCount == 1 }
        split("992024.pdf")
        assertEquals("Could not load the file", toast())
    }

    @Test
    fun draggingTheHandleMovesTheDivider() {
        val activity = split()
        // Runs pending work so layout positions are set before they are read.
        idle(0)
        val container = activity.requireViewById<LinearLayout>(R.id.split_container)
        val handle = activity.requireViewById<View>(R.id.split_handle)
        val top = activity.requireViewById<View>(R.id.top_pdf_view).layoutParams as LinearLayout.LayoutParams
        val bottom = activity.requireViewById<View>(R.id.bottom_pdf_view).layoutParams as LinearLayout.LayoutParams
        // start is a screen y 12 px below the handle's top, measured from the container's top on
        // screen.
        val screenTop = IntArray(2).also { container.getLocationOnScreen(it) }[1]
        val start = screenTop + handle.top + 12f
        fun touch(action: Int, y: Float) =
            handle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        var clicks = 0
        handle.setOnClickListener { clicks++ }
        // Pressing the handle vibrates for 50 ms; releasing it after 2 px counts as a click and
        // leaves the split at 0.5.
        touch(MotionEvent.ACTION_DOWN, start)
        assertEquals(50L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        touch(MotionEvent.ACTION_UP, start + 2)
        assertEquals(1, clicks)
        assertEquals(0.5f, top.weight)
        // Each drag ends at a clamped weight: far above gives 0.1, a quarter of the container's
        // height gives 0.25, far below gives 0.9, and in each case the two weights sum to 1.
        for ((y, expected) in listOf(0f to 0.1f, screenTop + container.height / 4f to 0.25f, 5000f to 0.9f)) {
            touch(MotionEvent.ACTION_DOWN, start)
            touch(MotionEvent.ACTION_MOVE, y)
            touch(MotionEvent.ACTION_UP, y)
            idle(300)
            assertEquals(expected, top.weight, 0.01f)
            assertEquals(1f, top.weight + bottom.weight, 0.0001f)
        }
        // Drags do not fire the click listener, so the count stays at the one from the short tap.
        assertEquals(1, clicks)
    }
}
