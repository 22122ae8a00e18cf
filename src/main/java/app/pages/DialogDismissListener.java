package app.pages;

import android.content.DialogInterface;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Job job;

    public DialogDismissListener(Job handle) {
        this.job = handle;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether by button, back press or code, and closes the handle
        // by cancelling its job with no cause.
        this.job.cancel((CancellationException) null);
    }
}
