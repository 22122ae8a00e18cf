/*
 * Applies a choice from a scroll mode dialog to the PDF viewer, with the mode fixed at
 * construction. Codes 0 and 1 turn page fling on or off, and 2 and 3 turn page snap on or off. Any
 * other code dismisses the dialog and shows the default-mode notice. The clicked item index passed
 * to onClick is ignored.
 */
package app.pages;

import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.kset.pyp.BaseActivity;
import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollModeDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Held as BaseActivity, but modes 0 to 3 cast it to PdfViewerActivity, so those modes throw
     * ClassCastException for any other activity.
     */
    public final BaseActivity activity;

    public ScrollModeDialogListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // Each case repeats the cast and lookup, so a missing viewer fails at the moment
                // of the click.
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) activity;
                PDFView pdfView = pdfViewerActivity.pdfView;
                // A pdfView that was never set throws Kotlin's uninitialized property exception
                // instead of a NullPointerException.
                if (pdfView != null) {
                    pdfView.setPageFling(true);
                    Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(R.string.fling_on), Toast.LENGTH_SHORT).show();
                    // Modes 0 to 3 return without calling dismiss; only the default branch
                    // dismisses here.
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 1:
                PdfViewerActivity pdfViewerActivity2 = (PdfViewerActivity) activity;
                PDFView pdfView2 = pdfViewerActivity2.pdfView;
                if (pdfView2 != null) {
                    pdfView2.setPageFling(false);
                    Toast.makeText(pdfViewerActivity2, pdfViewerActivity2.getString(R.string.fling_off), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 2:
                PdfViewerActivity pdfViewerActivity3 = (PdfViewerActivity) activity;
                PDFView pdfView3 = pdfViewerActivity3.pdfView;
                if (pdfView3 != null) {
                    pdfView3.setPageSnap(true);
                    Toast.makeText(pdfViewerActivity3, pdfViewerActivity3.getString(R.string.snap_on), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 3:
                PdfViewerActivity pdfViewerActivity4 = (PdfViewerActivity) activity;
                PDFView pdfView4 = pdfViewerActivity4.pdfView;
                if (pdfView4 != null) {
                    pdfView4.setPageSnap(false);
                    Toast.makeText(pdfViewerActivity4, pdfViewerActivity4.getString(R.string.snap_off), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            default:
                // Dismiss comes before the toast, and this toast takes the resource ID directly
                // instead of a resolved string.
                dialogInterface.dismiss();
                Toast.makeText(activity, R.string.mode_default, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
