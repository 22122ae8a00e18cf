/*
 * Shared helpers for the Robolectric tests start activities with a given intent, advance the main
 * looper, and read the latest toast and the texts of a view tree. They also open the PDF viewer
 * with the extras these tests use. waitFor polls a condition while idling the main looper and
 * sleeping in real time, so work on other threads can finish. start and launch both go through
 * buildActivity(...).setup(), which takes the activity through create, start and resume.
 */
package com.kset.pyp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

val app get() = RuntimeEnvironment.getApplication()

/** Runs the main looper (and real time, for worker threads) until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    // This gives up to 500 rounds of about 10 ms each, roughly five seconds, before the final
    // check fails the test.
    repeat(500) {
        if (condition()) return
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    assertTrue("condition not reached", condition())
}

fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The intent is copied before setClass, so the caller's intent keeps its own component.
 */
fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(type, Intent(intent).setClass(app, type)).setup().get()

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** Starts the activity that the last intent names, as the system would. */
fun <T : Activity> Intent.launch(type: Class<T>): T {
    // Fails the test unless the intent's component names exactly this class.
    assertTrue("started ${component?.className}", component?.className == type.name)
    return start(type, this)
}

/** The viewer as LanActivity starts it for a paper of subject 01. */
fun viewer(pdf: String = "012024.pdf", more: Intent.() -> Unit = {}): PdfViewerActivity = start(
    PdfViewerActivity::class.java,
    Intent().putExtra("prefix", "01").putExtra("desc", "Commerce 2024").putExtra("diff", "prev")
        .putExtra("suffix", "SUFFIX_PLACEHOLDER").putExtra("pdf", pdf).apply(more)
)

/**
 * Waits until both the activity's page total and the view's page count are positive, meaning the
 * document has been opened and laid out.
 */
fun PdfViewerActivity.loaded(): PdfViewerActivity = apply { waitFor { totalPages > 0 && pdfView.pageCount > 0 } }

fun asset(name: String): ByteArray = app.assets.open(name).use { it.readBytes() }
