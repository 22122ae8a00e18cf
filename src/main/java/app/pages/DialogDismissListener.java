package app.pages;

import android.content.DialogInterface;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Job presenter;

    public DialogDismissListener(Job handle) {
        this.presenter = handle;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether by button, back press or code, and closes the handle
        // by cancelling its job with no cause.
        this.presenter.cancel((CancellationException) null);
    }
}
