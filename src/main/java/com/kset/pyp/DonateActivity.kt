package com.kset.pyp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.pages.UpiAppLauncher
import app.pages.UpiCopyListener

/** Donations: pay through a UPI app, or copy the UPI id. */
class DonateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate)
        val upiId = getString(R.string.upi_id)
        // Payee id and name are URI-encoded so characters such as '@' or spaces cannot break the
        // query; the currency is fixed to INR.
        val pay = Intent(Intent.ACTION_VIEW, Uri.parse(
            "upi://pay?pa=" + Uri.encode(upiId) + "&pn=" + Uri.encode(getString(R.string.upi_name)) + "&cu=INR"))
        requireViewById<View>(R.id.pay_button).setOnClickListener(UpiAppLauncher(pay, packageManager, this, 0))
        requireViewById<View>(R.id.pay_again_button).setOnClickListener(UpiAppLauncher(pay, packageManager, this, 1))
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("UPI ID", upiId)
        requireViewById<View>(R.id.copy_button).setOnClickListener(UpiCopyListener(clipboard, clip, this, 0))
        requireViewById<View>(R.id.upi_id_text).setOnClickListener(UpiCopyListener(clipboard, clip, this, 1))
    }
}
