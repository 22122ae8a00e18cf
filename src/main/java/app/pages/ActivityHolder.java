package app.pages;

import com.kset.pyp.PdfViewerActivity;

/**
 * Holds one PdfViewerActivity reference. The main PDF setup passes two separate instances to its
 * configurator.
 */
public final class ActivityHolder {
    public final PdfViewerActivity activity;

    public ActivityHolder(PdfViewerActivity pdfViewerActivity) {
        activity = pdfViewerActivity;
    }
}
