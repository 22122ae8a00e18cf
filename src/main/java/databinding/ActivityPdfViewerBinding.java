/*
 * Holds the viewer screen's views: both PDF views, the progress bar, the overlay with its speed
 * text and control buttons, and the hide and show buttons. The constructor resolves every child
 * once, so callers read final fields instead of repeating findViewById. PdfViewerActivity uses
 * these fields to attach listeners, show progress and load pages.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.kset.pyp.R;

/**
 * View binding for activity_pdf_viewer.xml.
 */
public final class ActivityPdfViewerBinding {
    /**
     * Outermost view; getRoot returns it for setContentView.
     */
    public final FrameLayout root;
    public final FrameLayout pdfLayout;
    public final PDFView pdfView;
    public final PDFView ansPdfView;
    public final ProgressBar progressBar;
    public final Button showButton;
    public final ConstraintLayout overlay;
    public final TextView speedText;
    public final Button answerButton;
    public final Button questionButton;
    public final Button splitButton;
    public final Button reloadButton;
    public final Button retryButton;
    public final Button downloadButton;
    public final Button speedUpButton;
    public final Button speedDownButton;
    public final Button directionButton;
    /**
     * An ImageButton, unlike the other controls, so the lock icon can be swapped with
     * setImageResource.
     */
    public final ImageButton orientationButton;
    public final Button resetButton;
    public final Button hideButton;

    private ActivityPdfViewerBinding(FrameLayout root) {
        this.root = root;
        pdfLayout = root.findViewById(R.id.pdf_layout);
        pdfView = root.findViewById(R.id.pdf_view);
        ansPdfView = root.findViewById(R.id.ans_pdf_view);
        progressBar = root.findViewById(R.id.progress_bar);
        showButton = root.findViewById(R.id.show_button);
        overlay = root.findViewById(R.id.overlay);
        speedText = root.findViewById(R.id.speed_text);
        answerButton = root.findViewById(R.id.answer_button);
        questionButton = root.findViewById(R.id.question_button);
        splitButton = root.findViewById(R.id.split_button);
        reloadButton = root.findViewById(R.id.reload_button);
        retryButton = root.findViewById(R.id.retry_button);
        downloadButton = root.findViewById(R.id.download_button);
        speedUpButton = root.findViewById(R.id.speed_up_button);
        speedDownButton = root.findViewById(R.id.speed_down_button);
        directionButton = root.findViewById(R.id.direction_button);
        orientationButton = root.findViewById(R.id.orientation_button);
        resetButton = root.findViewById(R.id.reset_button);
        hideButton = root.findViewById(R.id.hide_button);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast needs the layout's root to be a FrameLayout, and the
        // activity attaches it afterwards.
        return new ActivityPdfViewerBinding((FrameLayout) inflater.inflate(R.layout.activity_pdf_viewer, null, false));
    }
}
