/*
 * Robolectric tests for the donation screen, reached as a user would, through MainActivity's
 * drawer item. One test checks both pay buttons without and then with an app that handles upi
 * links. The other checks that both copy controls fill the clipboard and show a toast.
 */
package com.kset.pyp

import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DonateActivityTest {
    /**
     * Fires the nav_donate drawer action, then launches the activity that MainActivity asked to
     * start.
     */
    private fun donate(): DonateActivity {
        val main = start(MainActivity::class.java)
        main.binding.navView.menu.performIdentifierAction(R.id.nav_donate, 0)
        return main.nextStarted()!!.launch(DonateActivity::class.java)
    }

    @Test
    fun payButtonsStartTheUpiAppOrSayThereIsNone() {
        val activity = donate()
        // With no handler registered, neither pay button starts anything, and each shows the
        // no-app toast.
        for (button in listOf(R.id.pay_button, R.id.pay_again_button)) {
            activity.requireViewById<View>(button).performClick()
            assertNull(activity.nextStarted())
            assertEquals("No UPI app found", toast())
        }
        val upiApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.upi"; name = "Pay" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("upi") }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("upi://pay?pa=example%40upi&pn=Example%20Payee&cu=INR")), upiApp)
        for (button in listOf(R.id.pay_button, R.id.pay_again_button)) {
            activity.requireViewById<View>(button).performClick()
            assertEquals("upi://pay?pa=example%40upi&pn=Example%20Payee&cu=INR", activity.nextStarted()!!.dataString)
        }
    }

    @Test
    fun copyControlsPutTheUpiIdOnTheClipboard() {
        val activity = donate()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        for (control in listOf(R.id.copy_button, R.id.upi_id_text)) {
            // Clearing the clip first shows that each control copies the id by itself and not just
            // through the earlier control's result.
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", ""))
            activity.requireViewById<View>(control).performClick()
            assertEquals("example@upi", clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("UPI ID copied to clipboard", toast())
        }
    }
}
