package app.pages;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import databinding.ActivityPdfViewerBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of three actions chosen by mode: 0 shows the answer PDF, 1 performs one auto-scroll
 * tick, any other value shows the main PDF.
 */
public final class PdfLoadTask implements Runnable {
    public final int mode;

    public final PdfViewerActivity activity;

    public PdfLoadTask(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable passes through
        // unchanged, including checked ones.
        throw (T) th;
    }

    @Override
    public final void run() {
        // Any throwable, including the checked exception from opening an asset, leaves run()
        // unwrapped through rethrow.
        try {
            switch (mode) {
                case 0:
                    PdfViewerActivity answerActivity = activity;
                    // The answer PDF is configured only once. Later calls only fade it in and
                    // raise it again.
                    if (!answerActivity.ansLoaded) {
                        try {
                            PDFView ansView = answerActivity.anspdfView;
                            if (ansView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                                throw null;
                            }
                            A.b_2 source = new A.b_2(2);
                            // A missing asset throws FileNotFoundException, which is caught below.
                            // The view is still faded in and ansLoaded stays false, so the next
                            // call tries again.
                            InputStream stream = answerActivity.getAssets().open(answerActivity.ansAssetPath);
                            source.g = stream;
                            x0.f_2 configurator = new x0.f_2(ansView, source);
                            configurator.n = answerActivity.nightMode;
                            configurator.b = new int[]{answerActivity.ansPage};
                            String suffix = answerActivity.suffix;
                            if (suffix == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("suffix");
                                throw null;
                            }
                            configurator.h = suffix;
                            configurator.a();
                            // This is set only after a() returns, so a failed open does not mark
                            // the answers as loaded.
                            answerActivity.ansLoaded = true;
                            PDFView ansView2 = answerActivity.anspdfView;
                            if (ansView2 != null) {
                                // -16777216 is opaque black and -1 is opaque white as ARGB ints.
                                ansView2.setBackgroundColor(answerActivity.nightMode ? -16777216 : -1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("anspdfView");
                                throw null;
                            }
                        } catch (FileNotFoundException unused) {
                            Toast.makeText(answerActivity, (int) R.string.loadfile, 0).show();
                        }
                    }
                    // This is set even when loading failed, so the flag reflects what was
                    // requested, not whether content exists.
                    answerActivity.showingAnswers = true;
                    PDFView ansView3 = answerActivity.anspdfView;
                    if (ansView3 != null) {
                        // Fades in over 300 ms, then moves this view in front of its siblings.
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
                    // When autoScroll is false, nothing runs and no further tick is posted, which
                    // ends the loop.
                    if (scrollActivity.autoScroll) {
                        if (!scrollActivity.horizontal) {
                            PDFView scrollView = scrollActivity.pdfView;
                            if (scrollView != null) {
                                int speed = scrollActivity.scrollSpeed;
                                // The step uses integer division before the float cast. Speed 250
                                // gives 2, and any speed below 100 gives 0, so the view does not
                                // move.
                                scrollView.p(0.0f + scrollView.n, ((float) (speed / 100)) + scrollView.o, true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                throw null;
                            }
                        } else {
                            PDFView scrollView2 = scrollActivity.pdfView;
                            if (scrollView2 != null) {
                                int speed2 = scrollActivity.scrollSpeed;
                                // Horizontal mode puts the same step in the first argument instead
                                // of the second.
                                scrollView2.p(((float) (speed2 / 100)) + scrollView2.n, 0.0f + scrollView2.o, true);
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
                            // Each tick posts a new task 8 ms later. The loop continues until
                            // autoScroll becomes false.
                            scrollView3.o();
                            ((Handler) scrollActivity.handler.a()).postDelayed(new PdfLoadTask(scrollActivity, 1), 8);
                        }
                    }
                    return;
                default:
                    PdfViewerActivity pdfActivity = activity;
                    // The main PDF is configured once. pdfLoaded is set further down even if the
                    // file was missing, so a failed load is not retried.
                    if (!pdfActivity.pdfLoaded) {
                        try {
                            x0.f_2 mainConfigurator = null;
                            // Not downloaded: the bundled asset named pdfName is used. Downloaded:
                            // the file from getPdfFile() is used.
                            if (!pdfActivity.downloaded) {
                                PDFView mainView = pdfActivity.pdfView;
                                if (mainView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                    throw null;
                                }
                                A.b_2 assetSource = new A.b_2(2);
                                InputStream assetStream = pdfActivity.getAssets().open(pdfActivity.pdfName);
                                assetSource.g = assetStream;
                                mainConfigurator = new x0.f_2(mainView, assetSource);
                            } else {
                                PDFView mainView2 = pdfActivity.pdfView;
                                if (mainView2 != null) {
                                    File pdfFile = pdfActivity.getPdfFile();
                                    A.b_2 fileSource = new A.b_2(1);
                                    fileSource.g = pdfFile;
                                    mainConfigurator = new x0.f_2(mainView2, fileSource);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                                    throw null;
                                }
                            }
                            // mainConfigurator is non-null here because both branches either
                            // assign it or throw.
                            mainConfigurator.n = pdfActivity.nightMode;
                            mainConfigurator.m = true;
                            mainConfigurator.k = pdfActivity.colorMode;
                            SharedPreferences sharedPreferences = pdfActivity.sharedPreferences;
                            if (sharedPreferences != null) {
                                // The stored int keyed by pdfName is used, or 0 when none has been
                                // saved.
                                mainConfigurator.f = sharedPreferences.getInt(pdfActivity.pdfName, 0);
                                mainConfigurator.i = new C0.b_2(pdfActivity);
                                String mainSuffix = pdfActivity.suffix;
                                if (mainSuffix != null) {
                                    mainConfigurator.h = mainSuffix;
                                    mainConfigurator.d = new ActivityHolder(pdfActivity);
                                    mainConfigurator.c = new ActivityHolder(pdfActivity);
                                    mainConfigurator.g = pdfActivity.horizontal;
                                    mainConfigurator.a();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("suffix");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                        } catch (FileNotFoundException unused2) {
                            // Uses a long toast here, while the answer view uses a short one.
                            Toast.makeText(pdfActivity, (int) R.string.loadfile, 1).show();
                        }
                        // This also runs after FileNotFoundException, so the background is applied
                        // and pdfLoaded becomes true either way.
                        PDFView mainView3 = pdfActivity.pdfView;
                        if (mainView3 != null) {
                            // Any nonzero colorMode overrides night mode with a fixed dark color.
                            // Otherwise the background is black in night mode and white by day.
                            mainView3.setBackgroundColor(pdfActivity.colorMode != 0 ? Color.parseColor("#2C1D20") : pdfActivity.nightMode ? -16777216 : -1);
                            ActivityPdfViewerBinding binding = pdfActivity.binding;
                            if (binding != null) {
                                binding.pdfLayout.setBackgroundColor(pdfActivity.nightMode ? -16777216 : -1);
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
                    // Fades in over 400 ms, slower than the answer view's 300 ms.
                    pdfActivity.showingAnswers = false;
                    PDFView mainView4 = pdfActivity.pdfView;
                    if (mainView4 != null) {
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
            // Rethrown as is, without wrapping.
            throw rethrow(th);
        }
    }
}
