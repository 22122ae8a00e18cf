/*
 * After a 300 ms pause, focuses and selects the dialog's text field and asks for the soft
 * keyboard, but only if the dialog is still showing and the activity is not finishing.
 */
package app.pages

import android.app.Dialog
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.kset.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun focusInputCoroutine(
    dialog: Dialog, 
    activity: PdfViewerActivity, 
    inputField: TextInputEditText
) {
    delay(300)
    var condition = dialog.isShowing
    if (condition) {
        condition = !activity.isFinishing
        if (condition) {
            // The focusable flags are set first because requestFocus fails on a view that is not
            // focusable.
            inputField.isFocusable = true
            inputField.isFocusableInTouchMode = true
            inputField.requestFocus()
            inputField.selectAll()
            val inputMethodManager = activity.inputMethodManager.value as InputMethodManager
            inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
