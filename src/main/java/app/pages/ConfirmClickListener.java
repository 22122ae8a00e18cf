/*
 * Handles a dialog button by closing the dialog and showing a long snackbar that offers Undo. An
 * ItemSet built from the given set is attached as the snackbar's callback, so it learns how the
 * snackbar went away.
 */
package app.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import com.kset.pyp.BaseActivity;
import com.kset.pyp.R;

import java.util.Set;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final BaseActivity activity;
    public final Set set;

    public ConfirmClickListener(View view, BaseActivity activity, Set set) {
        this.view = view;
        this.activity = activity;
        this.set = set;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is never read, so every dialog button wired to this listener takes
        // the same path.
        dialogInterface.dismiss();
        Snackbar snackbar = Snackbar.make(this.view, this.view.getResources().getText(R.string.del), Snackbar.LENGTH_LONG);
        Context context = this.activity;
        // Undo dismisses the snackbar by its action, which ItemSet takes as keeping the files.
        snackbar.setAction(context.getString(R.string.undo), v -> Toast.makeText(context, R.string.kept, Toast.LENGTH_SHORT).show());
        ItemSet callback = new ItemSet(this.set);
        snackbar.addCallback(callback);
        snackbar.show();
    }
}
