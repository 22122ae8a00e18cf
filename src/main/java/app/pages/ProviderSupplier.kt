/*
 * A zero-argument function that, when invoked, returns the activity's PDF file in its internal
 * files directory for type 0, or the input method service for any other type.
 */
package app.pages

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.kset.pyp.PdfViewerActivity
import java.io.File

class ProviderSupplier(
    val activity: PdfViewerActivity,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                File(activity.filesDir, activity.pdfName)
            }
            else -> {
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
        }
    }
}
