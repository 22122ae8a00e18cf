/*
 * Handles the confirm button of a slideshow interval dialog: it parses the typed seconds, stores a
 * rounded value in the activity and its preferences, then starts the slideshow. Dismiss is called
 * only after a successful save; bad input shows a toast instead.
 */
package app.pages;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.kset.pyp.PdfViewerActivity;
import com.kset.pyp.R;
import kotlin.text.StringsKt;

public final class IntervalDialogListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final PdfViewerActivity activity;

    public IntervalDialogListener(TextInputEditText input, PdfViewerActivity activity) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // String.valueOf turns a null Editable into the text "null", which then fails to parse and
        // reaches the number prompt.
        String text = String.valueOf(this.input.getText());
        String value = StringsKt.trim(text).toString();
        try {
            // A fractional interval such as 2.5 is kept rounded up to whole seconds, so the stored
            // value stays positive.
            double seconds = Double.parseDouble(value);
            if (seconds > 0.0d) {
                activity.slideInterval = (int) Math.ceil(seconds);
                SharedPreferences.Editor editor = activity.getPrefs().edit();
                editor.putInt("slideInterval", activity.slideInterval);
                editor.apply();
                Toast.makeText(activity, activity.getString(R.string.interval_saved), Toast.LENGTH_SHORT).show();
                // The slideshow gets the unrounded value: typing 2.5 saves 3 but starts the
                // slideshow with 2.5 seconds.
                activity.startSlideshow(seconds);
                dialogInterface.dismiss();
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.interval_positive), Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException unused) {
            // Empty text also lands here, since parsing an empty string throws.
            Toast.makeText(activity, activity.getString(R.string.enter_number), Toast.LENGTH_SHORT).show();
        }
    }
}
