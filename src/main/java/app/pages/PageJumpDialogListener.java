/*
 * Handles the confirm button of a go-to-page dialog. The typed text is read as a one-based page
 * number, checked against the activity's page count, and turned into the zero-based index the
 * viewer uses. The dialog is dismissed after a jump or an already-there notice. Empty, non-numeric
 * or out-of-range input only shows a toast.
 */
package app.pages;

import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputEditText;
import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PageJumpDialogListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;
    /**
     * Zero-based index of the page shown when the dialog was built, compared against the typed
     * page minus one.
     */
    public final int currentPage;

    public PageJumpDialogListener(TextInputEditText input, PdfViewerActivity activity, int currentPage) {
        this.input = input;
        this.activity = activity;
        this.currentPage = currentPage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String text = String.valueOf(this.input.getText());
        String value = StringsKt.trim(text).toString();
        if (value.length() == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.enter_page), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int page = Integer.parseInt(value);
            // Valid pages run from 1 to totalPages. With 10 pages, 0 and 11 are rejected and the
            // dialog stays open.
            if (1 > page || page > activity.totalPages) {
                Toast.makeText(activity, activity.getString(R.string.page_range, activity.totalPages), Toast.LENGTH_SHORT).show();
                return;
            }
            // Typing 3 gives index 2, and if currentPage is 2 no jump happens.
            int pageIndex = page - 1;
            if (pageIndex == this.currentPage) {
                Toast.makeText(activity, activity.getString(R.string.already_on_page, page), Toast.LENGTH_SHORT).show();
            } else {
                PDFView pdfView = activity.pdfView;
                if (pdfView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfView");
                    throw null;
                }
                // The false argument asks the viewer to jump without animation.
                pdfView.jumpTo(pageIndex, false);
                Toast.makeText(activity, activity.getString(R.string.jumped_to_page, page), Toast.LENGTH_SHORT).show();
            }
            dialogInterface.dismiss();
        } catch (NumberFormatException unused) {
            // Also reached for numbers beyond int range, such as 99999999999.
            Toast.makeText(activity, activity.getString(R.string.enter_number), Toast.LENGTH_SHORT).show();
        }
    }
}
