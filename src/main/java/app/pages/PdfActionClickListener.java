package app.pages;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwnerKt;

import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.SplitPdfActivity;
import databinding.ActivityPdfViewerBinding;
import paths.PathBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves ten viewer buttons. action picks the behaviour; any value outside 0-9
 * reloads the first PDF.
 */
public final class PdfActionClickListener implements View.OnClickListener {
    public final int action;
    public final PdfViewerActivity activity;

    public PdfActionClickListener(PdfViewerActivity pdfViewerActivity, int action) {
        this.action = action;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        switch (this.action) {
            // Cases 0 and 1 switch between answer and question. A busy viewer refuses both with
            // the same toast.
            case 0:
                if (pdfViewerActivity.isBusy) {
                    Toast.makeText(pdfViewerActivity, 2131820874, 0).show();
                    break;
                } else if (pdfViewerActivity.showingAnswers) {
                    Toast.makeText(pdfViewerActivity, 2131820580, 0).show();
                    break;
                } else {
                    pdfViewerActivity.showAnswer();
                    break;
                }
            case 1:
                if (pdfViewerActivity.isBusy) {
                    Toast.makeText(pdfViewerActivity, 2131820874, 0).show();
                    break;
                } else if (pdfViewerActivity.showingAnswers) {
                    pdfViewerActivity.showQuestion();
                    ActionBar bar = pdfViewerActivity.getSupportActionBar();
                    // The title is restored only when the activity has a title bar.
                    if (bar != null) {
                        bar.setTitle(pdfViewerActivity.title);
                        break;
                    }
                } else {
                    Toast.makeText(pdfViewerActivity, 2131820824, 0).show();
                    break;
                }
                break;
            case 2:
                if (pdfViewerActivity.isBusy) {
                    Toast.makeText(pdfViewerActivity, 2131820874, 0).show();
                    break;
                } else {
                    // The flag is set before the suffix check, so it stays set even if a null
                    // suffix aborts the launch.
                    pdfViewerActivity.splitOpened = true;
                    Intent intent = new Intent(pdfViewerActivity, SplitPdfActivity.class);
                    intent.putExtra("pdf1", pdfViewerActivity.pdfName);
                    intent.putExtra("pdf2", pdfViewerActivity.ansAssetPath);
                    intent.putExtra("ansPage", pdfViewerActivity.ansPage);
                    String str = pdfViewerActivity.suffix;
                    if (str != null) {
                        intent.putExtra("suffix", str);
                        intent.putExtra("isNight", pdfViewerActivity.nightMode);
                        pdfViewerActivity.startActivity(intent);
                        break;
                    } else {
                        // suffix must be initialized before this button is used; a null value ends
                        // in an exception and nothing is started.
                        Intrinsics.throwUninitializedPropertyAccessException("suffix");
                        throw null;
                    }
                }
            // Cases 3, 4 and default share the same reload and differ only in how unavailability
            // is reported.
            case 3:
                if (pdfViewerActivity.isAvailable()) {
                    pdfViewerActivity.getLoader().loadPdf(PathBuilder.build(pdfViewerActivity.folder, pdfViewerActivity.pdfName), pdfViewerActivity.getPdfFile(), pdfViewerActivity.getPrefs());
                    break;
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfViewerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowToastCoroutineKt.showToastCoroutine(pdfViewerActivity, continuation));
                    break;
                }
            case 4:
                if (pdfViewerActivity.isAvailable()) {
                    pdfViewerActivity.getLoader().loadPdf(PathBuilder.build(pdfViewerActivity.folder, pdfViewerActivity.pdfName), pdfViewerActivity.getPdfFile(), pdfViewerActivity.getPrefs());
                    break;
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfViewerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowToastCoroutineAltKt.showToastCoroutineAlt(pdfViewerActivity, continuation));
                    break;
                }
            // Cases 5 and 6 change speed by speedStep in opposite directions; case 7 flips
            // direction.
            case 5:
                pdfViewerActivity.scrollSpeed = PdfViewerActivity.stepSpeed(pdfViewerActivity.scrollSpeed, pdfViewerActivity.speedStep, true);
                pdfViewerActivity.applySpeed();
                break;
            case 6:
                // A decrease is refused when the magnitude is at or below one step. For example,
                // speed 2 with step 2 stays 2.
                if (Math.abs(pdfViewerActivity.scrollSpeed) > pdfViewerActivity.speedStep) {
                    pdfViewerActivity.scrollSpeed = PdfViewerActivity.stepSpeed(pdfViewerActivity.scrollSpeed, pdfViewerActivity.speedStep, false);
                    pdfViewerActivity.applySpeed();
                    break;
                }
                break;
            case 7:
                // Negation keeps the magnitude and reverses direction, e.g. 3 becomes -3.
                pdfViewerActivity.scrollSpeed = -pdfViewerActivity.scrollSpeed;
                pdfViewerActivity.applySpeed();
                Toast.makeText(pdfViewerActivity, 2131820847, 0).show();
                break;
            case 8:
                // Unlocking restores the icon and, unless keepOrientation is set, passes -1
                // (SCREEN_ORIENTATION_UNSPECIFIED) to release the lock.
                if (pdfViewerActivity.isOrientationLocked) {
                    pdfViewerActivity.isOrientationLocked = false;
                    ActivityPdfViewerBinding binding = pdfViewerActivity.binding;
                    // binding must be initialized here; null ends in an exception before the icon
                    // changes.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.orientationButton.setImageResource(2131165361);
                    if (!pdfViewerActivity.keepOrientation) {
                        pdfViewerActivity.setRequestedOrientation(-1);
                        break;
                    }
                } else {
                    pdfViewerActivity.lockOrientation();
                    break;
                }
                break;
            case 9:
                pdfViewerActivity.resetView();
                Toast.makeText(pdfViewerActivity, 2131820846, 0).show();
                break;
            default:
                if (pdfViewerActivity.isAvailable()) {
                    pdfViewerActivity.getLoader().loadPdf(PathBuilder.build(pdfViewerActivity.folder, pdfViewerActivity.pdfName), pdfViewerActivity.getPdfFile(), pdfViewerActivity.getPrefs());
                    break;
                } else {
                    Toast.makeText(pdfViewerActivity, 2131820817, 0).show();
                    break;
                }
        }
    }
}
