/*
 * Captures the current window as an image on the main thread, then opens a share chooser that
 * sends the image's Uri with read permission granted to the receiving app. Any failure other than
 * cancellation shows a short toast, and the activity's share job reference is cleared however the
 * coroutine ends.
 */
package app.pages

import android.net.Uri
import android.view.View
import android.widget.Toast
import com.kset.pyp.PdfViewerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareScreenshotCoroutine(activity: PdfViewerActivity) {
    try {
        var view: View = activity.window.decorView.rootView
        val density: Float = activity.resources.displayMetrics.density
        // The capture draws the live views, so it runs on the main thread; only its resulting Uri is shared.
        @Suppress("UNCHECKED_CAST")
        val uri: Uri = withContext(Dispatchers.Main, ScreenshotCapture(view, density, activity, null) as suspend CoroutineScope.() -> Uri)
        val i = android.content.Intent(android.content.Intent.ACTION_SEND)
        i.type = "image/png"
        i.putExtra(android.content.Intent.EXTRA_STREAM, uri)
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Screenshot from KSET Previous Question Papers Android App: https://play.google.com/store/apps/details?id=YOUR_APPLICATION_ID")
        i.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(android.content.Intent.createChooser(i, "Share Screenshot"))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
    } finally {
        activity.shareJob = null
    }
}
