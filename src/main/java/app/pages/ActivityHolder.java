/*
 * Receives the PDF viewer's load and page-change events and writes them into the activity: the
 * page count goes to totalPages, and the current page goes to preferences under pdfName, which
 * PdfLoadTask reads back as the default page on the next load.
 */
package app.pages;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.kset.pyp.PdfViewerActivity;

public final class ActivityHolder implements OnLoadCompleteListener, OnPageChangeListener {
    public final PdfViewerActivity activity;

    public ActivityHolder(PdfViewerActivity pdfViewerActivity) {
        activity = pdfViewerActivity;
    }

    @Override
    public void loadComplete(int nbPages) {
        activity.totalPages = nbPages;
    }

    /**
     * Saves the page under the pdf's name, where the paper reopens next time.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.sharedPreferences.edit().putInt(activity.pdfName, page).apply();
    }
}
