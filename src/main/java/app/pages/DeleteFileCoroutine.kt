/*
 * Waits half a second, then deletes the activity's PDF file if it exists.
 */
package app.pages

import com.kset.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun deleteFileCoroutine(activity: PdfViewerActivity) {
    delay(500)
    if (activity.pdfFile().exists()) {
        activity.pdfFile().delete()
    }
}
