/*
 * Runs one of three jobs on the PDF viewer activity, picked by mode: show the answer sheet,
 * advance auto-scroll by one tick, or show the main paper. The two show modes load their PDFView
 * only on the first run, guarded by ansLoaded and pdfLoaded, then fade the view in and bring it to
 * the front; showingAnswers records which view is on top. The scroll mode reposts itself every 8
 * ms on the activity's handler until autoScroll turns false.
 */
package app.pages;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import databinding.ActivityPdfViewerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PdfLoadTask implements Runnable {
    /**
     * 0 shows the answers, 1 is one auto-scroll tick, and 2 or any other value shows the main
     * paper.
     */
    public final int mode;

    public final PdfViewerActivity activity;

    public PdfLoadTask(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void run() {
        // IOExceptions other than FileNotFoundException, and unchecked failures, are not handled
        // here; the outer catch rethrows them unchanged.
        try {
            switch (mode) {
                case 0:
                    PdfViewerActivity answerActivity = activity;
                    // The answer file is opened only once; later runs skip straight to showing the
                    // view that is already loaded.
                    if (!answerActivity.ansLoaded) {
                        try {
                            PDFView ansView = answerActivity.anspdfView;
                            if (ansView == null) {
                                // This call throws UninitializedPropertyAccessException naming the
                                // field, so the throw null after it is never reached. The same
                                // pattern guards every lateinit field below.
                                Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                                throw null;
                            }
                            InputStream stream = answerActivity.getAssets().open(answerActivity.ansAssetPath);
                            PDFView.Configurator configurator = ansView.fromStream(stream);
                            configurator.nightMode(answerActivity.nightMode);
                            // Only the single page at index ansPage of the answer file is
                            // displayed.
                            configurator.pages(new int[]{answerActivity.ansPage});
                            String suffix = answerActivity.suffix;
                            if (suffix == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("suffix");
                                throw null;
                            }
                            // suffix is passed as the document password; the main paper uses the
                            // same field.
                            configurator.password(suffix);
                            configurator.load();
                            // This is set only after load() returns, so a failed open does not mark
                            // the answers as loaded.
                            answerActivity.ansLoaded = true;
                            PDFView ansView2 = answerActivity.anspdfView;
                            if (ansView2 != null) {
                                ansView2.setBackgroundColor(answerActivity.nightMode ? Color.BLACK : Color.WHITE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                                throw null;
                            }
                        } catch (FileNotFoundException unused) {
                            // ansLoaded stays false here, so the next run tries to open the file
                            // again; the view is still shown below.
                            Toast.makeText(answerActivity, R.string.loadfile, Toast.LENGTH_SHORT).show();
                        }
                    }
                    answerActivity.showingAnswers = true;
                    PDFView ansView3 = answerActivity.anspdfView;
                    if (ansView3 != null) {
                        // Fades the answer view to full opacity over 300 ms and then raises it
                        // above its siblings.
                        ansView3.animate().alpha(1.0f).setDuration(300).start();
                        PDFView ansView4 = answerActivity.anspdfView;
                        if (ansView4 != null) {
                            ansView4.bringToFront();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                        throw null;
                    }
                    return;
                case 1:
                    PdfViewerActivity scrollActivity = activity;
                    // When autoScroll is false the task returns without reposting, which ends the
                    // loop.
                    if (scrollActivity.autoScroll) {
                        if (!scrollActivity.horizontal) {
                            PDFView scrollView = scrollActivity.pdfView;
                            if (scrollView != null) {
                                int speed = scrollActivity.scrollSpeed;
                                // speed / 100 is integer division done before the float cast: a
                                // scrollSpeed of 250 moves 2 px per tick, and any value below 100
                                // moves 0.
                                scrollView.moveTo(0.0f + scrollView.getCurrentXOffset(), ((float) (speed / 100)) + scrollView.getCurrentYOffset(), true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                throw null;
                            }
                        } else {
                            PDFView scrollView2 = scrollActivity.pdfView;
                            if (scrollView2 != null) {
                                int speed2 = scrollActivity.scrollSpeed;
                                scrollView2.moveTo(((float) (speed2 / 100)) + scrollView2.getCurrentXOffset(), 0.0f + scrollView2.getCurrentYOffset(), true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                throw null;
                            }
                        }
                        PDFView scrollView3 = scrollActivity.pdfView;
                        if (scrollView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                            throw null;
                        } else {
                            // loadPages has the view load pages for the new offset. A fresh mode-1
                            // task is then posted 8 ms later, so at 3 px per tick the view moves
                            // at most about 375 px per second.
                            scrollView3.loadPages();
                            ((Handler) scrollActivity.handler.getValue()).postDelayed(new PdfLoadTask(scrollActivity, 1), 8);
                        }
                    }
                    return;
                default:
                    PdfViewerActivity pdfActivity = activity;
                    // The main paper is loaded once; pdfLoaded is set at the end of this block.
                    if (!pdfActivity.pdfLoaded) {
                        try {
                            PDFView.Configurator mainConfigurator = null;
                            // Papers not yet downloaded come from the app's assets under pdfName;
                            // downloaded ones come from the file that getPdfFile returns.
                            if (!pdfActivity.downloaded) {
                                PDFView mainView = pdfActivity.pdfView;
                                if (mainView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                    throw null;
                                }
                                InputStream assetStream = pdfActivity.getAssets().open(pdfActivity.pdfName);
                                mainConfigurator = mainView.fromStream(assetStream);
                            } else {
                                PDFView mainView2 = pdfActivity.pdfView;
                                if (mainView2 != null) {
                                    File pdfFile = pdfActivity.getPdfFile();
                                    mainConfigurator = mainView2.fromFile(pdfFile);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                    throw null;
                                }
                            }
                            mainConfigurator.nightMode(pdfActivity.nightMode);
                            mainConfigurator.enableAnnotationRendering(true);
                            // The page spacing is taken from colorMode.
                            mainConfigurator.spacing(pdfActivity.colorMode);
                            SharedPreferences sharedPreferences = pdfActivity.sharedPreferences;
                            if (sharedPreferences != null) {
                                // Starts at the page that ActivityHolder.onPageChanged saved under
                                // pdfName, or at page 0 if none was saved, so a reopened paper
                                // resumes where it was left.
                                mainConfigurator.defaultPage(sharedPreferences.getInt(pdfActivity.pdfName, 0));
                                mainConfigurator.scrollHandle(new DefaultScrollHandle(pdfActivity));
                                String mainSuffix = pdfActivity.suffix;
                                if (mainSuffix != null) {
                                    mainConfigurator.password(mainSuffix);
                                    // Two separate ActivityHolder instances serve the page-change
                                    // and load-complete callbacks; both write into the same
                                    // activity.
                                    mainConfigurator.onPageChange(new ActivityHolder(pdfActivity));
                                    mainConfigurator.onLoad(new ActivityHolder(pdfActivity));
                                    mainConfigurator.swipeHorizontal(pdfActivity.horizontal);
                                    mainConfigurator.load();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("suffix");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                        } catch (FileNotFoundException unused2) {
                            // Unlike the answer branch, execution continues after this, so
                            // pdfLoaded becomes true below and a missing file is not retried on
                            // later runs.
                            Toast.makeText(pdfActivity, R.string.loadfile, Toast.LENGTH_LONG).show();
                        }
                        PDFView mainView3 = pdfActivity.pdfView;
                        if (mainView3 != null) {
                            // A nonzero colorMode gives the view a fixed color; otherwise it is
                            // black in night mode and white by day. The surrounding layout follows
                            // only nightMode.
                            mainView3.setBackgroundColor(pdfActivity.colorMode != 0 ? Color.parseColor("#2C1D20") : pdfActivity.nightMode ? Color.BLACK : Color.WHITE);
                            ActivityPdfViewerBinding binding = pdfActivity.binding;
                            if (binding != null) {
                                binding.pdfLayout.setBackgroundColor(pdfActivity.nightMode ? Color.BLACK : Color.WHITE);
                                pdfActivity.pdfLoaded = true;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                            throw null;
                        }
                    }
                    // This is set even when loading failed, so showingAnswers tells which view was
                    // last requested, not which one loaded.
                    pdfActivity.showingAnswers = false;
                    PDFView mainView4 = pdfActivity.pdfView;
                    if (mainView4 != null) {
                        // The main view fades in over 400 ms, 100 ms longer than the answer view.
                        mainView4.animate().alpha(1.0f).setDuration(400).start();
                        PDFView mainView5 = pdfActivity.pdfView;
                        if (mainView5 != null) {
                            mainView5.bringToFront();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                        throw null;
                    }
                    return;
            }
        } catch (Throwable th) {
            // Whatever was caught is rethrown as it is, so a checked IOException escapes run even
            // though Runnable.run declares none.
            throw rethrow(th);
        }
    }
}
