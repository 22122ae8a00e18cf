package app.pages;

import android.content.DialogInterface;

import coroutines.CoroutineHandle;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CoroutineHandle presenter;

    public DialogDismissListener(CoroutineHandle handle) {
        this.presenter = handle;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether by button, back press or code, and closes the handle
        // with null.
        this.presenter.close(null);
    }
}
