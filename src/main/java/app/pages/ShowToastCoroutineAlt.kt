/*
 * Shows a short "could not open PDF" toast after a 300 ms delay.
 */
package app.pages

import android.widget.Toast
import com.kset.pyp.PdfViewerActivity
import com.kset.pyp.R
import kotlinx.coroutines.delay

suspend fun showToastCoroutineAlt(activity: PdfViewerActivity) {
    delay(300)
    Toast.makeText(activity, R.string.could_not_open_pdf, Toast.LENGTH_SHORT).show()
}
