/*
 * Shows or hides the viewer's overlay layout with a 500 ms fade, with code 0 hiding and any other
 * code showing. The state is recorded in the activity's isOverlayHidden flag.
 */
package app.pages;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kset.pyp.PdfViewerActivity;

public final class ViewFadeListener implements View.OnClickListener {
    public final int action;
    public final PdfViewerActivity activity;
    public final ConstraintLayout layout;

    public ViewFadeListener(PdfViewerActivity activity, ConstraintLayout layout, int action) {
        this.action = action;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PdfViewerActivity pdfViewerActivity = this.activity;
                // The flag flips at once, before the fade finishes.
                pdfViewerActivity.isOverlayHidden = true;
                final ConstraintLayout constraintLayout = this.layout;
                // The end action hides the overlay only after the fade-out completes.
                constraintLayout.animate().alpha(0.0f).setDuration(500L).withEndAction(() -> constraintLayout.setVisibility(View.GONE));
                return;
            default:
                PdfViewerActivity pdfViewerActivity2 = this.activity;
                pdfViewerActivity2.isOverlayHidden = false;
                ConstraintLayout constraintLayout2 = this.layout;
                // The layout must be made visible first, because a GONE view is not drawn and the
                // fade-in would not be seen.
                constraintLayout2.setVisibility(View.VISIBLE);
                // The fade starts from whatever alpha the layout holds, normally 0 after a hide.
                constraintLayout2.animate().alpha(1.0f).setDuration(500L);
                return;
        }
    }
}
