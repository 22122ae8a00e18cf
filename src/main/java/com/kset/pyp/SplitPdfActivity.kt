/*
 * Opens two PDF views from one intent: the top view shows the whole "pdf1" paper and the bottom
 * view only page ansPage of "pdf2". The divider's measurements and drag state live in Ref holders.
 * SplitLayoutRunnable, posted to the container, fills them, and SplitTouchListener reads and
 * updates them while the handle is dragged. Each pane loads a downloaded copy if one exists, else
 * the bundled asset.
 */
package com.kset.pyp

import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.Toast
import app.pages.SplitLayoutRunnable
import app.pages.SplitTouchListener
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

/** Question (top) and answer key (bottom) in two panes with a draggable divider between them. */
class SplitPdfActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_pdf)
        val top = requireViewById<PDFView>(R.id.top_pdf_view)
        val bottom = requireViewById<PDFView>(R.id.bottom_pdf_view)
        open(top, intent.getStringExtra("pdf1") ?: "", null)
        // ansPage defaults to 0, the first page, when the extra is missing.
        open(bottom, intent.getStringExtra("pdf2") ?: "", intent.getIntExtra("ansPage", 0))

        val container = requireViewById<LinearLayout>(R.id.split_container)
        val handle = requireViewById<View>(R.id.split_handle)
        val height = Ref.IntRef()
        val attached = Ref.BooleanRef()
        val paddingTop = Ref.FloatRef()
        val contentHeight = Ref.FloatRef()
        val step = Ref.FloatRef()
        val ratio = Ref.FloatRef()
        // The panes start at an even split.
        ratio.element = 0.5f
        container.post(SplitLayoutRunnable(height, container, attached, paddingTop, contentHeight, step))
        // The holders made inline here belong to the touch listener alone. Touch slop is read only
        // on first use.
        handle.setOnTouchListener(SplitTouchListener(Ref.FloatRef(), handle, Ref.BooleanRef(),
            getSystemService(VIBRATOR_SERVICE) as Vibrator, height, attached, container, IntArray(2), Ref.FloatRef(),
            paddingTop, contentHeight, ratio, step, top.layoutParams as LinearLayout.LayoutParams,
            bottom.layoutParams as LinearLayout.LayoutParams, lazy { ViewConfiguration.get(this).scaledTouchSlop }))
    }

    /** Opens the downloaded file of that name, else the bundled asset; page = the one page shown. */
    private fun open(view: PDFView, name: String, page: Int?) {
        try {
            val file = File(filesDir, name)
            // A file of the same name in filesDir takes priority over the bundled asset.
            val configurator = if (file.exists()) view.fromFile(file) else view.fromStream(assets.open(name))
            if (page != null) configurator.pages(page)
            // Password and night mode come from the intent and are the same for both panes.
            configurator.password(intent.getStringExtra("suffix"))
                .nightMode(intent.getBooleanExtra("isNight", false))
                .load()
        } catch (e: FileNotFoundException) {
            // Reached when assets.open finds no such asset; the view is then left unloaded.
            Toast.makeText(this, R.string.loadfile, Toast.LENGTH_SHORT).show()
        }
    }
}
