package app.pages;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.kset.pyp.PdfViewerActivity;
import kotlin.text.StringsKt;

public final class IntervalDialogListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;

    public IntervalDialogListener(TextInputEditText textInputEditText, PdfViewerActivity pdfViewerActivity) {
        this.input = textInputEditText;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        String text = String.valueOf(this.input.getText());
        String obj = StringsKt.trim((CharSequence) text).toString();
        try {
            // A fractional interval such as 2.5 is kept rounded up to whole seconds, so the stored
            // value stays positive.
            double parseDouble = Double.parseDouble(obj);
            if (parseDouble > 0.0d) {
                // The field is updated before it is persisted; startSlideshow receives the parsed
                // double.
                pdfViewerActivity.slideInterval = (int) Math.ceil(parseDouble);
                SharedPreferences.Editor editor = pdfViewerActivity.getPrefs().edit();
                editor.putInt("slideInterval", pdfViewerActivity.slideInterval);
                editor.apply();
                Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820865), 0).show();
                pdfViewerActivity.startSlideshow(parseDouble);
                dialogInterface.dismiss();
                return;
            }
            // Zero or negative values are refused and the dialog stays open.
            Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820848), 0).show();
        } catch (NumberFormatException unused) {
            Toast.makeText(pdfViewerActivity, pdfViewerActivity.getString(2131820859), 0).show();
        }
    }
}
