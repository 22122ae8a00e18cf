/*
 * Tests PdfViewerActivity against bundled PDF assets and a local HttpServer. serve starts a server
 * on a free loopback port. Its /papers/ handler counts requests, sends headers, may wait on the
 * gate latch, then streams the 012024.pdf asset in 200-byte chunks 20 ms apart, so downloads last
 * long enough to observe progress and the busy state. stop shuts the server down after each test.
 * Each test opens viewer with a file name, and sometimes a name extra with the server's URL, then
 * waits with loaded or waitFor because rendering and downloads finish asynchronously. The latch
 * opens at most once per test.
 */
package com.kset.pyp

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PdfViewerActivityTest {
    private var server: HttpServer? = null
    private val requests = AtomicInteger()
    private val gate = CountDownLatch(1)

    /** Serves /papers/<name> on 127.0.0.1: the asset 012024.pdf in small slow chunks, or 404; [hold] waits for [gate]. */
    private fun serve(length: Boolean, status: Int = 200, hold: Boolean = false): String {
        // Without hold the latch opens at once, so the handler never waits.
        if (!hold) gate.countDown()
        val body = asset("012024.pdf")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/papers/") { exchange ->
                requests.incrementAndGet()
                // In HttpServer a length of 0 means a chunked body with no Content-Length, and -1
                // means no body, which is used for every non-200 status.
                exchange.sendResponseHeaders(status, if (status != 200) -1 else if (length) body.size.toLong() else 0)
                // With hold, the response stays stalled after its headers until the test counts
                // the latch down, for at most 5 seconds.
                gate.await(5, TimeUnit.SECONDS)
                if (status == 200) exchange.responseBody.use { out ->
                    body.asList().chunked(200).forEach { out.write(it.toByteArray()); out.flush(); Thread.sleep(20) }
                }
                exchange.close()
            }
            start()
        }
        // Returns the folder URL; the activity appends the file name.
        return "http://127.0.0.1:${server!!.address.port}/papers/"
    }

    @After
    fun stop() {
        server?.stop(0)
    }

    private fun background(view: View) = (view.background as ColorDrawable).color

    @Test
    fun bundledPaperOpensAtTheSavedPage() {
        // The bundled 012024.pdf has 3 pages and opens without a download.
        val first = viewer().loaded()
        assertEquals(3, first.totalPages)
        assertFalse(first.downloaded)
        assertEquals(Color.WHITE, background(first.binding.pdfLayout))
        assertEquals(Color.WHITE, background(first.pdfView))
        // The page is saved under the file name asynchronously, so the test polls prefs before a
        // new viewer opens at page 2.
        first.pdfView.jumpTo(2)
        waitFor { first.getPrefs().getInt("012024.pdf", 0) == 2 }
        assertEquals(2, viewer().loaded().pdfView.currentPage)
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeAndColorModeSetTheBackgrounds() {
        val night = viewer().loaded()
        assertTrue(night.nightMode)
        assertEquals(Color.BLACK, background(night.binding.pdfLayout))
        assertEquals(Color.BLACK, background(night.pdfView))
        // In night mode, colorMode 1 gives the PDF view #2C1D20 instead of black.
        app.getSharedPreferences("app_preferences", 0).edit().putInt("colorMode", 1).commit()
        assertEquals(Color.parseColor("#2C1D20"), background(viewer().loaded().pdfView))
    }

    @Test
    fun missingAssetShowsLoadfileAndViewerStaysUsable() {
        // No asset named 992024.pdf exists, yet after the toast pdfLoaded is true, so the controls
        // still respond; the direction button sets scrollSpeed to 200.
        val activity = viewer("992024.pdf")
        idle(100)
        assertEquals("Could not load the file", toast())
        assertTrue(activity.pdfLoaded)
        activity.binding.directionButton.performClick()
        assertEquals(200, activity.scrollSpeed)
    }

    @Test
    fun downloadedPaperOpensFromTheFileAndCorruptFileReachesOnError() {
        // The 2-page 412024.pdf asset is copied to filesDir as 412023.pdf, so the viewer treats it
        // as a downloaded paper.
        File(app.filesDir, "412023.pdf").writeBytes(asset("412024.pdf"))
        val activity = viewer("412023.pdf").loaded()
        assertTrue(activity.downloaded)
        assertEquals(2, activity.totalPages)
        activity.pdfView.jumpTo(1)
        waitFor { activity.pdfView.currentPage == 1 }
        // A file that is not a PDF, loaded into the same PDFView, reaches its onError callback.
        val corrupt = File(app.filesDir, "bad.pdf").apply { writeText("not a pdf") }
        var error: Throwable? = null
        activity.pdfView.fromFile(corrupt).onError { error = it }.load()
        waitFor { error != null }
    }

    @Test
    fun answerKeyAndQuestionSwitch() {
        val activity = viewer().loaded()
        // Pressing the question button while questions are shown only shows a toast.
        activity.binding.questionButton.performClick()
        assertEquals("The question paper is already shown", toast())
        activity.binding.answerButton.performClick()
        // The switch to the answer key is animated; afterwards the answer view has 1 page, full
        // alpha and the title "Answer key".
        idle(400)
        assertTrue(activity.showingAnswers)
        waitFor { activity.anspdfView.pageCount == 1 }
        assertEquals("Answer key", activity.supportActionBar!!.title)
        assertEquals(1f, activity.anspdfView.alpha)
        activity.binding.answerButton.performClick()
        assertEquals("The answer key is already shown", toast())
        activity.binding.questionButton.performClick()
        idle(500)
        assertFalse(activity.showingAnswers)
        assertEquals("Commerce 2024", activity.supportActionBar!!.title)
        // Switching back restores the paper title and returns pdfView to child index 1 of
        // pdfLayout.
        assertEquals(activity.pdfView, activity.binding.pdfLayout.getChildAt(1))
    }

    @Test
    fun downloadShowsProgressThenOpensAndIsNotRepeated() {
        // hold stalls the response after its headers, so the activity stays busy during the checks
        // that follow.
        val url = serve(length = true, hold = true)
        val progress = mutableListOf<Int>()
        val activity = viewer("412023.pdf") { putExtra("name", url) }
        // loader.pageCount also carries download progress; observeForever records every value
        // without a lifecycle owner.
        activity.loader.pageCount.observeForever { progress.add(it) }
        assertTrue(activity.isBusy)
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)
        // While the download runs, the answer button is refused with a toast.
        activity.binding.answerButton.performClick()
        assertEquals("Please wait until the download finishes", toast())
        // A second loadPdf during the download records dwd and dwdPdf in prefs, and the count
        // below shows it makes no second request.
        activity.loader.loadPdf(url + "412023.pdf", activity.pdfFile, activity.getPrefs())
        assertTrue(activity.getPrefs().getBoolean("dwd", false))
        assertEquals("412023.pdf", activity.getPrefs().getString("dwdPdf", null))
        gate.countDown()
        activity.loaded()
        assertEquals(3, activity.totalPages)
        assertFalse(activity.isBusy)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertEquals(1, requests.get())
        // Loading ends with 0, and the positive progress values before it rise by at least 2 per
        // step.
        assertEquals(0, progress.last())
        val steps = progress.dropLast(1).filter { it > 0 }
        assertTrue(steps.isNotEmpty())
        steps.zipWithNext().forEach { (a, b) -> assertTrue(b - a >= 2) }
        // A second viewer finds the file in filesDir and sends no request.
        viewer("412023.pdf") { putExtra("name", url) }.loaded()
        assertEquals(1, requests.get())
    }

    @Test
    fun downloadWithoutLengthStillOpens() {
        // Without a Content-Length the download still completes and opens the 3-page paper.
        val activity = viewer("412023.pdf") { putExtra("name", serve(length = false)) }.loaded()
        assertEquals(3, activity.totalPages)
    }

    @Test
    fun failedDownloadsShowTheirMessageAndLeaveNoFile() {
        // A 404 ends with its own message, no busy state and no file left behind.
        val missing = viewer("412023.pdf") { putExtra("name", serve(length = true, status = 404)) }
        waitFor { toast() == "Failed to download, Please check your Internet Connection" }
        assertFalse(missing.isBusy)
        assertFalse(File(app.filesDir, "412023.pdf").exists())
        // With the server stopped, connections to its old port fail outright, which produces the
        // other error message.
        val port = server!!.address.port
        stop()
        viewer("412023.pdf") { putExtra("name", "http://127.0.0.1:$port/papers/") }
        waitFor { toast() == "Error Occurred. Please report in our Telegram Group" }
        assertFalse(File(app.filesDir, "412023.pdf").exists())
    }

    @Test
    fun reloadButtonsNeedTheNetwork() {
        val url = serve(length = true)
        // The buttons fetch from folder; each file is deleted before its click, so every click
        // must download again, three requests in all.
        val activity = viewer("412023.pdf").apply { folder = url }
        idle(100)
        for (button in listOf(activity.binding.reloadButton, activity.binding.retryButton, activity.binding.downloadButton)) {
            File(app.filesDir, "412023.pdf").delete()
            button.performClick()
            waitFor { !activity.isBusy }
            assertTrue(File(app.filesDir, "412023.pdf").exists())
        }
        assertEquals(3, requests.get())
        // With no active network the download button refuses at once, reload and retry report it
        // after a short delay, and the request count stays 3.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.binding.downloadButton.performClick()
        assertEquals("No internet connection", toast())
        activity.binding.reloadButton.performClick()
        idle(300)
        assertEquals("Could not open the paper: no internet connection", toast())
        // Clearing toasts makes sure the retry check below cannot pass on the toast from reload.
        org.robolectric.shadows.ShadowToast.reset()
        activity.binding.retryButton.performClick()
        idle(300)
        assertEquals("Could not open the paper: no internet connection", toast())
        assertEquals(3, requests.get())
    }

    @Test
    fun splitButtonOpensSplitView() {
        val activity = viewer().loaded()
        activity.binding.splitButton.performClick()
        // The split intent carries the paper as pdf1, the same name with "key_" in front as pdf2,
        // answer page 0 and isNight false in day mode.
        val split = activity.nextStarted()!!
        assertEquals(SplitPdfActivity::class.java.name, split.component!!.className)
        assertEquals("012024.pdf", split.getStringExtra("pdf1"))
        assertEquals("key_012024.pdf", split.getStringExtra("pdf2"))
        assertEquals(0, split.getIntExtra("ansPage", -1))
        assertEquals("SUFFIX_PLACEHOLDER", split.getStringExtra("suffix"))
        assertFalse(split.getBooleanExtra("isNight", true))
        assertTrue(activity.splitOpened)
    }

    @Test
    fun orientationLockAndZoomReset() {
        val activity = viewer().loaded()
        val button = activity.binding.orientationButton
        // The first click locks portrait and shows the closed lock icon; the second returns to
        // unspecified.
        button.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(R.drawable.lock_closed, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        assertEquals(0x7f0700b1, shadowOf(button.drawable).createdFromResId)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        // With keepOrientation set, two clicks end on portrait rather than unspecified.
        activity.keepOrientation = true
        button.performClick()
        button.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        activity.pdfView.zoomTo(2f)
        // Reset brings the zoom back to 1 and shows a toast.
        activity.binding.resetButton.performClick()
        assertEquals(1f, activity.pdfView.zoom)
        assertEquals("Zoom reset", toast())
    }

    @Test
    fun overlayHidesAndShows() {
        val activity = viewer()
        // Hiding fades the overlay out, so it is GONE only after the 600 ms idle; showing makes it
        // VISIBLE at once and fades alpha back to 1.
        activity.binding.hideButton.performClick()
        assertTrue(activity.isOverlayHidden)
        idle(600)
        assertEquals(View.GONE, activity.binding.overlay.visibility)
        activity.binding.showButton.performClick()
        assertFalse(activity.isOverlayHidden)
        assertEquals(View.VISIBLE, activity.binding.overlay.visibility)
        idle(600)
        assertEquals(1f, activity.binding.overlay.alpha)
    }
}
