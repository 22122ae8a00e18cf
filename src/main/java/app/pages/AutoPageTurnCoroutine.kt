/*
 * Advances the viewer one page per delay while auto-reading stays on, then ends auto-read with a
 * completion toast once the last page is reached.
 */
package app.pages

import android.widget.Toast
import com.kset.pyp.PdfViewerActivity
import com.kset.pyp.R
import kotlinx.coroutines.delay

suspend fun autoPageTurnCoroutine(activity: PdfViewerActivity, delayMs: Long, isSmooth: Boolean) {
    while (activity.isAutoReading && activity.pdfView.currentPage < activity.totalPages - 1) {
        delay(delayMs)
        // Rechecked after the delay, since auto-reading may have stopped during the wait.
        if (activity.isAutoReading) {
            activity.pdfView.jumpTo(activity.pdfView.currentPage + 1, isSmooth)
        }
    }
    if (activity.isAutoReading) {
        activity.stopAutoRead(true)
        Toast.makeText(activity, activity.getString(R.string.auto_read_completed), Toast.LENGTH_SHORT).show()
    }
}
