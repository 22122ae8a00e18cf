package app.pages;

import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputEditText;
import com.kset.pyp.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The user types a 1-based page number; the PDF view uses 0-based indices.
 */
public final class PageJumpDialogListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;
    public final int currentPage;

    public PageJumpDialogListener(TextInputEditText textInputEditText, PdfViewerActivity pdfViewerActivity, int currentPage) {
        this.input = textInputEditText;
        this.activity = pdfViewerActivity;
        this.currentPage = currentPage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String text = String.valueOf(this.input.getText());
        int duration = 0;
        String obj = StringsKt.trim((CharSequence) text).toString();
        // Blank or whitespace-only input is rejected and the dialog stays open.
        if (obj.length() == 0) {
            Toast.makeText(this.activity, this.activity.getString(2131820855), duration).show();
            return;
        }
        PdfViewerActivity pdfViewerActivity = this.activity;
        try {
            int parseInt = Integer.parseInt(obj);
            // Valid pages run from 1 to totalPages. With 10 pages, 0 and 11 are rejected and the
            // dialog stays open.
            if (1 > parseInt || parseInt > pdfViewerActivity.totalPages) {
                Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820856, Integer.valueOf(pdfViewerActivity.totalPages)), 0).show();
                return;
            }
            // For example, page 1 maps to index 0.
            int pageIndex = parseInt - 1;
            // Choosing the current page only reports it, but the dialog still closes.
            if (pageIndex == this.currentPage) {
                Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820845, Integer.valueOf(parseInt)), duration).show();
            } else {
                PDFView pDFView = pdfViewerActivity.pdfView;
                if (pDFView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
                // false jumps without animation.
                pDFView.jumpTo(pageIndex, false);
                Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820852, Integer.valueOf(parseInt)), duration).show();
            }
            dialogInterface.dismiss();
        } catch (NumberFormatException unused) {
            Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820859), duration).show();
        }
    }
}
