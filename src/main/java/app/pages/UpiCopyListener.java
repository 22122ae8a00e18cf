/*
 * Click listener on the donate screen that puts the stored ClipData on the system clipboard and
 * confirms it with a short toast.
 */
package app.pages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.kset.pyp.DonateActivity;

public final class UpiCopyListener implements View.OnClickListener {
   public final int kind;
   public final ClipboardManager clipboardManager;
   public final ClipData clipData;
   public final DonateActivity activity;

   public UpiCopyListener(ClipboardManager clipboardManager, ClipData clipData, DonateActivity activity, int kind) {
      this.kind = kind;
      this.clipboardManager = clipboardManager;
      this.clipData = clipData;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The activity serves as the Context for the toast.
      DonateActivity activity = this.activity;
      ClipData clipData = this.clipData;
      ClipboardManager clipboardManager = this.clipboardManager;
      switch(this.kind) {
      case 0:
         // setPrimaryClip replaces whatever the clipboard held before.
         clipboardManager.setPrimaryClip(clipData);
         Toast.makeText(activity, "UPI ID copied to clipboard", Toast.LENGTH_SHORT).show();
         return;
      // Any kind other than 0 copies and toasts the same way as kind 0.
      default:
         clipboardManager.setPrimaryClip(clipData);
         Toast.makeText(activity, "UPI ID copied to clipboard", Toast.LENGTH_SHORT).show();
         return;
      }
   }
}
