package app.pages

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.kset.pyp.R
import kotlinx.coroutines.delay

/**
 * Must run in a coroutine. If that coroutine is cancelled during the delay, no snackbar appears.
 */
suspend fun showDelayedSnackbar(view: View) {
    // Wait 300 milliseconds before showing the snackbar
    delay(300)

    // Show the snackbar
    Snackbar.make(
        view,
        view.resources.getText(R.string.app_ai_motto),
        Snackbar.LENGTH_SHORT
    ).show()
}
