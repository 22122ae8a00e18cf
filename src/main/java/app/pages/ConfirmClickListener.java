package app.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kset.pyp.BaseActivity;
import com.kset.pyp.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * On confirm, dismisses the dialog and shows a snackbar with an undo action. The ItemSet callback
 * receives the set.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final BaseActivity activity;
    public final Set set;

    public ConfirmClickListener(View view2, BaseActivity baseActivity, Set set2) {
        this.view = view2;
        this.activity = baseActivity;
        this.set = set2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = BaseActivity.initTrigger;
        dialogInterface.dismiss();
        int[] styleAttrs = d1.l_2.D;
        d1.l_2 snackbar = d1.l_2.f(this.view, this.view.getResources().getText(R.string.del), 0);
        Context context = this.activity;
        snackbar.g(context.getString(R.string.undo), new d1.k_2(context, this.view, 2));
        ItemSet callback = new ItemSet(this.set);
        // The list is created on first use.
        if (snackbar.s == null) {
            snackbar.s = new ArrayList<>();
        }
        snackbar.s.add(callback);
        // Shown only after the callback is attached, so the callback is in place before display.
        snackbar.h();
    }
}
