package app.pages;

import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.kset.pyp.BaseActivity;
import com.kset.pyp.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0-3 turn page fling or page snap on or off; any other mode dismisses the dialog. Modes 0-3
 * cast the activity to PdfViewerActivity, so any other activity throws ClassCastException.
 */
public final class ScrollModeDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    public ScrollModeDialogListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity baseActivity = this.activity;
        // Modes 0-3 leave dismissal to the dialog itself and only toast the new setting.
        switch (this.mode) {
            case 0:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) baseActivity;
                PDFView pDFView = pdfViewerActivity.pdfView;
                // pdfView must be initialized; a null view ends in an exception and no toast is
                // shown.
                if (pDFView != null) {
                    pDFView.setPageFling(true);
                    Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820858), 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 1:
                PdfViewerActivity pdfViewerActivity2 = (PdfViewerActivity) baseActivity;
                PDFView pDFView2 = pdfViewerActivity2.pdfView;
                if (pDFView2 != null) {
                    pDFView2.setPageFling(false);
                    Toast.makeText(pdfViewerActivity2, pdfViewerActivity2.getString(2131820857), 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 2:
                PdfViewerActivity pdfViewerActivity3 = (PdfViewerActivity) baseActivity;
                PDFView pDFView3 = pdfViewerActivity3.pdfView;
                if (pDFView3 != null) {
                    pDFView3.setPageSnap(true);
                    Toast.makeText(pdfViewerActivity3, pdfViewerActivity3.getString(2131820854), 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            case 3:
                PdfViewerActivity pdfViewerActivity4 = (PdfViewerActivity) baseActivity;
                PDFView pDFView5 = pdfViewerActivity4.pdfView;
                if (pDFView5 != null) {
                    pDFView5.setPageSnap(false);
                    Toast.makeText(pdfViewerActivity4, pdfViewerActivity4.getString(2131820853), 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
            default:
                dialogInterface.dismiss();
                Toast.makeText(baseActivity, 2131820571, 0).show();
                return;
        }
    }
}
