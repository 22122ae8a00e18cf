/*
 * Hosts one ItemListFragment for a subject's paper list and turns a chosen YearItem into a
 * PdfViewerActivity launch. Intent extras fill prefix, diff, folder and title once in onCreate,
 * and viewerIntent reads them later. Back presses and year choices both go to LanBackHandler, told
 * apart by its second argument.
 */
package com.kset.pyp

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import app.pages.ItemListFragment
import app.pages.LanBackHandler
import app.pages.YearItem

/** The papers of one subject: a cut-off list or previous papers, chosen in SplitPdfFragment. */
class LanActivity : BaseActivity() {
    lateinit var diff: String
    lateinit var prefix: String
    @JvmField
    var returnToMain = false
    private var folder: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefix = intent.getStringExtra("prefix") ?: ""
        diff = intent.getStringExtra("diff") ?: "prev"
        folder = intent.getStringExtra("name")
        title = intent.getStringExtra("desc")
        // Kept so back handling can tell whether this screen has nothing beneath it in the task.
        returnToMain = isTaskRoot
        // On recreation the fragment manager restores the list itself; replacing it again would
        // add a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ItemListFragment()).commit()
        }
        onBackPressedDispatcher.addCallback(this) { LanBackHandler(this@LanActivity, 1).invoke(this) }
    }

    fun openYear(item: YearItem) {
        LanBackHandler(this, 0).invoke(item)
    }

    /** No download folder was given: the papers are bundled assets. */
    fun canOpenDirectly() = folder == null

    fun openItem(item: YearItem) = startActivity(viewerIntent(item))

    fun downloadItem(item: YearItem) = startActivity(viewerIntent(item).putExtra("name", folder))

    /**
     * The file name joins prefix, item text and ".pdf": prefix "a_" with item "2019" gives
     * "a_2019.pdf".
     */
    private fun viewerIntent(item: YearItem) = Intent(this, PdfViewerActivity::class.java)
        .putExtra("prefix", prefix)
        .putExtra("desc", "$title ${item.descLan}")
        .putExtra("diff", diff)
        .putExtra("suffix", intent.getStringExtra("suffix"))
        .putExtra("pdf", prefix + item.descLan + ".pdf")
}
