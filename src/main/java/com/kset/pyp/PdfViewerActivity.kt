/*
 * Reader screen for one paper. onCreate reads the intent and saved preferences into fields and
 * wires each control to a listener object that calls back into this activity. It then either
 * starts a fetch through PdfViewModel, when a folder URL is given, or shows the bundled paper at
 * once. Loading states come back through pdfState to onPdfState. Page loads are queued as
 * PdfLoadTask runnables on one lazily made Handler, while slideshow, sharing, deleting and dialog
 * focus run as lifecycleScope coroutines.
 */
package com.kset.pyp

import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.pages.ActivityProvider
import app.pages.DialogDismissListener
import app.pages.DownloadingState
import app.pages.ErrorResult
import app.pages.FileExistsResult
import app.pages.FileReadyEvent
import app.pages.HandlerFactory
import app.pages.IntervalDialogListener
import app.pages.LongPressListener
import app.pages.ObserverAdapter
import app.pages.PageJumpDialogListener
import app.pages.PdfActionClickListener
import app.pages.PdfLoadTask
import app.pages.PdfViewModel
import app.pages.ProviderSupplier
import app.pages.ScrollModeDialogListener
import app.pages.ViewFadeListener
import app.pages.autoPageTurnCoroutine
import app.pages.deleteFileCoroutine
import app.pages.focusInputCoroutine
import app.pages.shareScreenshotCoroutine
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.textfield.TextInputEditText
import databinding.ActivityPdfViewerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import paths.PathBuilder
import java.io.File
import kotlin.jvm.internal.Ref

/** Shows one paper (bundled asset or downloaded file) with its answer key and reading controls. */
@Suppress("UNCHECKED_CAST")
class PdfViewerActivity : BaseActivity() {
    lateinit var binding: ActivityPdfViewerBinding
    lateinit var pdfView: PDFView
    lateinit var anspdfView: PDFView
    lateinit var sharedPreferences: SharedPreferences
    lateinit var suffix: String
    @JvmField var title: String? = null
    @JvmField var pdfName = ""
    @JvmField var ansAssetPath = ""
    @JvmField var ansPage = 0
    @JvmField var folder: String? = null
    /**
     * True once the paper is on disk, whether found at start or reported through pdfState.
     */
    @JvmField var downloaded = false
    /**
     * Reset to false in onPdfState just before showQuestion whenever a file becomes ready.
     */
    @JvmField var pdfLoaded = false
    @JvmField var ansLoaded = false
    @JvmField var showingAnswers = false
    /**
     * True only while pdfState holds DownloadingState; it also decides the progress bar's
     * visibility.
     */
    @JvmField var isBusy = false
    @JvmField var splitOpened = false
    @JvmField var nightMode = false
    @JvmField var colorMode = 0
    @JvmField var horizontal = false
    @JvmField var autoScroll = false
    // Negative: the PDF view's offsets fall as the reader moves down (or right), so this scrolls forward.
    @JvmField var scrollSpeed = -200
    /**
     * Amount added to or taken from the speed's magnitude per step; see stepSpeed.
     */
    @JvmField var speedStep = 100
    @JvmField var isOrientationLocked = false
    @JvmField var keepOrientation = false
    /**
     * Seconds between slideshow pages; offered as the starting value in the slideshow dialog.
     */
    @JvmField var slideInterval = 5
    @JvmField var isOverlayHidden = false
    @JvmField var totalPages = 0
    /**
     * True from startSlideshow until stopAutoRead; the slideshow menu item uses it to choose
     * between stopping and asking for an interval.
     */
    var isAutoReading = false
    /**
     * Non-null while a share runs; the share menu item ignores taps until it is cleared.
     */
    var shareJob: Job? = null
    private var slideJob: Job? = null
    /**
     * Made on first use by HandlerFactory; every PdfLoadTask and both long-press listeners use
     * this one instance.
     */
    @JvmField val handler = lazy(HandlerFactory())
    val inputMethodManager = lazy(ProviderSupplier(this, 1))
    val pdfFile: File by lazy(ProviderSupplier(this, 0) as () -> File)
    /**
     * ViewModelLazy builds it on first access from the store, factory and extras given by
     * ActivityProvider cases 1, 0 and 2, in that constructor order.
     */
    val loader: PdfViewModel by ViewModelLazy(
        PdfViewModel::class,
        ActivityProvider(this, 1) as () -> ViewModelStore,
        ActivityProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 2) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pdfView = binding.pdfView
        anspdfView = binding.ansPdfView
        sharedPreferences = getPrefs()
        val prefix = intent.getStringExtra("prefix") ?: ""
        suffix = intent.getStringExtra("suffix") ?: ""
        title = intent.getStringExtra("desc")
        supportActionBar?.title = title
        // Without a "pdf" extra the name comes from prefix and diff: prefix "p_" and diff "prev"
        // give "p_prev.pdf".
        pdfName = intent.getStringExtra("pdf") ?: (prefix + intent.getStringExtra("diff") + ".pdf")
        // The answer key name follows the paper name: "x.pdf" gives "key_x.pdf".
        ansAssetPath = "key_$pdfName"
        ansPage = intent.getIntExtra("ansPage", 0)
        folder = intent.getStringExtra("name")
        // Masking uiMode keeps only the night bits, so other mode flags cannot affect the
        // comparison.
        nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        colorMode = sharedPreferences.getInt("colorMode", 0)
        horizontal = sharedPreferences.getBoolean("horizontal", false)
        keepOrientation = sharedPreferences.getBoolean("keepOrientation", false)
        // Each preference falls back to the field's initial value, so the defaults live in the
        // field declarations.
        scrollSpeed = sharedPreferences.getInt("scrollSpeed", scrollSpeed)
        slideInterval = sharedPreferences.getInt("slideInterval", slideInterval)
        binding.speedText.text = getString(R.string.speed, scrollSpeed)

        with(binding) {
            // The list position is the action code given to PdfActionClickListener, from answer as
            // 0 to reset as 9, so reordering the list changes what each button does; download
            // takes code 10 separately.
            listOf(answerButton, questionButton, splitButton, reloadButton, retryButton, speedUpButton,
                speedDownButton, directionButton, orientationButton, resetButton)
                .forEachIndexed { action, view -> view.setOnClickListener(PdfActionClickListener(this@PdfViewerActivity, action)) }
            downloadButton.setOnClickListener(PdfActionClickListener(this@PdfViewerActivity, 10))
            // One holder shared by both long-press listeners, so speed-up and speed-down use the
            // same slot for their repeating runnable.
            val repeat = Ref.ObjectRef<Runnable>()
            speedUpButton.setOnLongClickListener(LongPressListener(repeat, handler.value as Handler, this@PdfViewerActivity, 0))
            speedDownButton.setOnLongClickListener(LongPressListener(repeat, handler.value as Handler, this@PdfViewerActivity, 1))
            hideButton.setOnClickListener(ViewFadeListener(this@PdfViewerActivity, overlay, 0))
            showButton.setOnClickListener(ViewFadeListener(this@PdfViewerActivity, overlay, 1))
        }
        // Both observers follow this activity's lifecycle, so they stop with it and receive the
        // latest value again after recreation.
        loader.pdfState.observe(this, ObserverAdapter { state: Any? -> onPdfState(state) })
        loader.pageCount.observe(this, ObserverAdapter { progress: Any? -> binding.progressBar.progress = progress as Int })

        // Checked before any fetch starts, so it tells whether the file was already on disk.
        downloaded = pdfFile.exists()
        // With a folder URL the paper goes through the view model and onPdfState shows it later;
        // otherwise the asset is shown at once.
        if (folder != null) {
            loader.loadPdf(PathBuilder.build(folder, pdfName), pdfFile, sharedPreferences)
        } else {
            showQuestion()
        }
    }

    private fun onPdfState(state: Any?) {
        // Any state other than DownloadingState clears the busy flag and hides the progress bar,
        // IdleState included.
        isBusy = state is DownloadingState
        binding.progressBar.visibility = if (isBusy) View.VISIBLE else View.GONE
        // ErrorResult only shows its message and leaves downloaded and pdfLoaded as they were.
        when (state) {
            is FileReadyEvent, is FileExistsResult -> {
                // A finished download and an already existing file are treated alike.
                downloaded = true
                pdfLoaded = false
                showQuestion()
            }
            is ErrorResult -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the same lazily resolved File as the pdfFile property.
     */
    fun pdfFile(): File = pdfFile

    /** True when a network connection is up. */
    fun isAvailable(): Boolean =
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /**
     * The answer key is queued as task kind 0, and the title changes at once, before the task
     * runs.
     */
    fun showAnswer() {
        post(PdfLoadTask(this, 0))
        supportActionBar?.setTitle(R.string.answer_key)
    }

    /**
     * Queued as task kind 2 on the handler rather than run inline, so it runs after the current
     * callback returns.
     */
    fun showQuestion() {
        post(PdfLoadTask(this, 2))
    }

    private fun post(task: PdfLoadTask) = (handler.value as Handler).post(task)

    /** Shows the speed and keeps it for the next paper. */
    fun applySpeed() {
        binding.speedText.text = getString(R.string.speed, scrollSpeed)
        // apply writes in the background, so saving the speed does not block the UI thread.
        sharedPreferences.edit().putInt("scrollSpeed", scrollSpeed).apply()
    }

    /**
     * Pins the current orientation: landscape stays landscape, and anything else is pinned to
     * portrait.
     */
    fun lockOrientation() {
        isOrientationLocked = true
        binding.orientationButton.setImageResource(R.drawable.lock_closed)
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun resetView() {
        pdfView.resetZoom()
    }

    /**
     * seconds becomes milliseconds for autoPageTurnCoroutine: 2.5 becomes 2500, and any fraction
     * of a millisecond is cut off.
     */
    fun startSlideshow(seconds: Double) {
        isAutoReading = true
        slideJob = lifecycleScope.launch { autoPageTurnCoroutine(this@PdfViewerActivity, (seconds * 1000).toLong(), true) }
    }

    /** Ends the slideshow; one stopped by hand also ends its wait at once. */
    fun stopAutoRead(completed: Boolean) {
        isAutoReading = false
        if (!completed) slideJob?.cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // PDFView counts pages from 0, so the dialog shows the 1-based number, and the
            // listener also gets the 0-based current page.
            R.id.menu_go_to_page -> inputDialog(R.string.go_to_page, pdfView.currentPage + 1) {
                PageJumpDialogListener(it, this, pdfView.currentPage)
            }
            // The same item stops a running slideshow or, when none runs, asks for the interval.
            R.id.menu_slideshow -> if (isAutoReading) stopAutoRead(false) else inputDialog(R.string.seconds, slideInterval) {
                IntervalDialogListener(it, this)
            }
            R.id.menu_page_fling -> modeDialog(R.string.page_fling, 0)
            R.id.menu_page_snap -> modeDialog(R.string.page_snap, 2)
            R.id.menu_auto_scroll -> {
                // The checkmark follows the flag; only switching on queues task kind 1, and
                // switching off queues nothing here.
                autoScroll = !autoScroll
                item.isChecked = autoScroll
                if (autoScroll) post(PdfLoadTask(this, 1))
            }
            // While a share is running the item does nothing, so two shares cannot overlap.
            R.id.menu_share -> if (shareJob == null) {
                // Dispatched, so the job is stored before the share (which may not suspend) clears it.
                shareJob = lifecycleScope.launch(Dispatchers.Main) { shareScreenshotCoroutine(this@PdfViewerActivity) }
            }
            R.id.menu_delete -> lifecycleScope.launch { deleteFileCoroutine(this@PdfViewerActivity) }
            else -> return super.onOptionsItemSelected(item)
        }
        // Each handled item returns true so the menu does not pass it on.
        return true
    }

    /** A dialog with a number field whose OK button keeps the dialog open unless the listener closes it. */
    private fun inputDialog(titleId: Int, value: Int, listener: (TextInputEditText) -> DialogInterface.OnClickListener) {
        // The field accepts digits, a decimal point and a minus sign; turning the text into a
        // number is left to the listener.
        val input = TextInputEditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        input.setText(value.toString())
        // The positive button starts with no listener. The real one is attached in the show
        // listener, because getButton returns the button only after the dialog is shown.
        val dialog = AlertDialog.Builder(this).setTitle(titleId).setView(input)
            .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.no, null).create()
        dialog.setOnShowListener {
            // Replacing the button's click listener bypasses AlertDialog's automatic dismiss, and
            // each tap builds a fresh listener around input.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                listener(input).onClick(dialog, AlertDialog.BUTTON_POSITIVE)
            }
        }
        // Focus handling runs as a coroutine whose job is handed to the dismiss listener, tying it
        // to the dialog's lifetime.
        val focusJob = lifecycleScope.launch { focusInputCoroutine(dialog, this@PdfViewerActivity, input) }
        dialog.setOnDismissListener(DialogDismissListener(focusJob))
        dialog.show()
    }

    /**
     * Buttons map to ScrollModeDialogListener cases: On is mode, Off is mode + 1 and Default is 4.
     * Fling passes 0 (so 0/1) and snap passes 2 (so 2/3).
     */
    private fun modeDialog(titleId: Int, mode: Int) {
        AlertDialog.Builder(this).setTitle(titleId)
            .setPositiveButton(R.string.on, ScrollModeDialogListener(this, mode))
            .setNegativeButton(R.string.off, ScrollModeDialogListener(this, mode + 1))
            .setNeutralButton(R.string.default_mode, ScrollModeDialogListener(this, 4))
            .show()
    }

    companion object {
        /** Raises (up) or lowers the speed's magnitude by step, keeping its direction. */
        @JvmStatic
        fun stepSpeed(speed: Int, step: Int, up: Boolean): Int {
            // Zero counts as positive: stepSpeed(0, 100, false) gives -100, which reverses the
            // direction.
            val direction = if (speed < 0) -1 else 1
            // Example: speed -200 with step 100 gives -300 when raised and -100 when lowered; 200
            // gives 300 and 100.
            return if (up) speed + direction * step else speed - direction * step
        }
    }
}
