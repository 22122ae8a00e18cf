/*
 * Drives the viewer's toolbar buttons through one click listener class, with the behavior chosen
 * by the action code fixed at construction. Each case reads or changes state on the shared
 * PdfViewerActivity: switching between answer and question, opening the split view, reloading the
 * PDF, scroll speed and direction, orientation lock and zoom reset. The answer, question and split
 * actions refuse to run while the activity's busy flag is set; the remaining actions ignore it.
 */
package app.pages;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwnerKt;

import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;
import com.kset.pyp.SplitPdfActivity;
import databinding.ActivityPdfViewerBinding;
import paths.PathBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PdfActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 9 select a case below, and any other value reloads the PDF or reports no network.
     */
    public final int action;
    public final PdfViewerActivity activity;

    public PdfActionClickListener(PdfViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (activity.isBusy) {
                    Toast.makeText(activity, R.string.busy, Toast.LENGTH_SHORT).show();
                    break;
                } else if (activity.showingAnswers) {
                    Toast.makeText(activity, R.string.answer_shown, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    activity.showAnswer();
                    break;
                }
            case 1:
                if (activity.isBusy) {
                    Toast.makeText(activity, R.string.busy, Toast.LENGTH_SHORT).show();
                    break;
                } else if (activity.showingAnswers) {
                    activity.showQuestion();
                    // Restores the question title once back on the question; with no action bar
                    // only the content switches.
                    ActionBar bar = activity.getSupportActionBar();
                    if (bar != null) {
                        bar.setTitle(activity.title);
                        break;
                    }
                } else {
                    Toast.makeText(activity, R.string.question_shown, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 2:
                if (activity.isBusy) {
                    Toast.makeText(activity, R.string.busy, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    activity.splitOpened = true;
                    Intent intent = new Intent(activity, SplitPdfActivity.class);
                    // SplitPdfActivity receives the question PDF name, answer asset path, answer
                    // page, suffix and night flag through these extras.
                    intent.putExtra("pdf1", activity.pdfName);
                    intent.putExtra("pdf2", activity.ansAssetPath);
                    intent.putExtra("ansPage", activity.ansPage);
                    String suffix = activity.suffix;
                    if (suffix != null) {
                        intent.putExtra("suffix", suffix);
                        intent.putExtra("isNight", activity.nightMode);
                        activity.startActivity(intent);
                        break;
                    } else {
                        // An unset suffix throws before startActivity, though splitOpened has
                        // already been set.
                        Intrinsics.throwUninitializedPropertyAccessException("suffix");
                        throw null;
                    }
                }
            case 3:
                if (activity.isAvailable()) {
                    // Codes 3 and 4 and the default case reload the same way when the activity
                    // reports availability; they differ only in how unavailability is reported.
                    activity.getLoader().loadPdf(PathBuilder.build(activity.folder, activity.pdfName), activity.getPdfFile(), activity.getPrefs());
                    break;
                } else {
                    // The unavailable notice runs as a coroutine in the activity's lifecycle
                    // scope, so it is cancelled if the activity is destroyed first.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowToastCoroutineKt.showToastCoroutine(activity, continuation));
                    break;
                }
            case 4:
                if (activity.isAvailable()) {
                    activity.getLoader().loadPdf(PathBuilder.build(activity.folder, activity.pdfName), activity.getPdfFile(), activity.getPrefs());
                    break;
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowToastCoroutineAltKt.showToastCoroutineAlt(activity, continuation));
                    break;
                }
            case 5:
                // stepSpeed returns the new value, and applySpeed is called after each change so
                // the stored speed takes effect.
                activity.scrollSpeed = PdfViewerActivity.stepSpeed(activity.scrollSpeed, activity.speedStep, true);
                activity.applySpeed();
                break;
            case 6:
                // Slowing stops at one step: with speedStep 2, a speed of 2 or -2 is left as is,
                // while 5 is stepped down.
                if (Math.abs(activity.scrollSpeed) > activity.speedStep) {
                    activity.scrollSpeed = PdfViewerActivity.stepSpeed(activity.scrollSpeed, activity.speedStep, false);
                    activity.applySpeed();
                    break;
                }
                break;
            case 7:
                // Negation keeps the magnitude, so 3 becomes -3 and reversing twice restores it.
                activity.scrollSpeed = -activity.scrollSpeed;
                activity.applySpeed();
                Toast.makeText(activity, R.string.direction_reversed, Toast.LENGTH_SHORT).show();
                break;
            case 8:
                if (activity.isOrientationLocked) {
                    activity.isOrientationLocked = false;
                    ActivityPdfViewerBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.orientationButton.setImageResource(R.drawable.lock_open);
                    // Unlocking returns rotation to the system unless keepOrientation holds, in
                    // which case the requested orientation is left as is.
                    if (!activity.keepOrientation) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        break;
                    }
                } else {
                    // Locking is delegated entirely to lockOrientation, unlike the inline unlock
                    // above.
                    activity.lockOrientation();
                    break;
                }
                break;
            case 9:
                activity.resetView();
                Toast.makeText(activity, R.string.zoom_reset, Toast.LENGTH_SHORT).show();
                break;
            default:
                if (activity.isAvailable()) {
                    activity.getLoader().loadPdf(PathBuilder.build(activity.folder, activity.pdfName), activity.getPdfFile(), activity.getPrefs());
                    break;
                } else {
                    Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
