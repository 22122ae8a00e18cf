/*
 * Click listener on the donate screen that launches a stored payment intent if some installed app
 * can handle it, and otherwise shows a short "No UPI app found" toast.
 */
package app.pages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.kset.pyp.DonateActivity;

public final class UpiAppLauncher implements View.OnClickListener {
   public final int kind;
   public final Intent intent;
   public final PackageManager packageManager;
   public final DonateActivity activity;

   public UpiAppLauncher(Intent intent, PackageManager packageManager, DonateActivity activity, int kind) {
      this.kind = kind;
      this.intent = intent;
      this.packageManager = packageManager;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.activity;
      PackageManager packageManager = this.packageManager;
      Intent intent = this.intent;
      switch(this.kind) {
      case 0:
         // resolveActivity returns null when no activity matches, and checking first keeps
         // startActivity from throwing ActivityNotFoundException.
         if(intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
         } else {
            Toast.makeText(context, "No UPI app found", Toast.LENGTH_SHORT).show();
         }
         return;
      // Every kind other than 0 runs the same resolve-and-start steps as kind 0.
      default:
         if(intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
         } else {
            Toast.makeText(context, "No UPI app found", Toast.LENGTH_SHORT).show();
         }
         return;
      }
   }
}
