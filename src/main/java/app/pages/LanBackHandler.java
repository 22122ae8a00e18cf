/*
 * Handles two LanActivity events, picked by kind. An item click opens the year's PDF when it is
 * already stored, when the list is a cut-off list, or when the activity says it can open directly,
 * and otherwise starts a download. A back press either records which MainActivity page to reopen
 * and restarts MainActivity in a fresh task, or falls through to the default back behaviour. Both
 * paths read the activity's diff and prefix, which must be set before either runs.
 */
package app.pages;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.OnBackPressedCallback;

import com.kset.pyp.LanActivity;
import com.kset.pyp.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LanBackHandler implements Function1 {
   // 0: item click, anything else: back press callback
   public final int kind;
   public final LanActivity activity;

   public LanBackHandler(LanActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object o) {
      boolean isCutoff = true;
      LanActivity activity = this.activity;
      switch(this.kind) {
      case 0: {
         YearItem item = (YearItem)o;
         String diff = activity.diff;
         if(diff == null) {
            // diff and prefix are lateinit properties; reading one before it is assigned throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("diff");
            throw null;
         }
         if(diff.charAt(0) != 'c') {
            isCutoff = false;
         }
         File filesDir = activity.getFilesDir();
         String prefix = activity.prefix;
         if(prefix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefix");
            throw null;
         }
         // For example, prefix "2019" and descLan "Paper1" look for "2019Paper1.pdf" in the app's
         // internal files directory.
         String fileName = prefix + item.descLan + ".pdf";
         // The non-short-circuit | evaluates all three tests, so the file check and
         // canOpenDirectly() run on every click, even for a cut-off list.
         if(new File(filesDir, fileName).exists() | isCutoff | activity.canOpenDirectly()) {
            activity.openItem(item);
         } else {
            activity.downloadItem(item);
         }
         return Unit.INSTANCE;
      }
      default: {
         OnBackPressedCallback callback = (OnBackPressedCallback)o;
         // With returnToMain set, saves which page MainActivity should reopen and restarts it;
         // otherwise the callback is disabled and the dispatcher's back press runs again, which
         // finishes the activity.
         if(activity.returnToMain) {
            String diff = activity.diff;
            if(diff == null) {
               Intrinsics.throwUninitializedPropertyAccessException("diff");
               throw null;
            }
            // Cut-off lists reopen page 2 with fragCut = toIntOrNull(prefix) - 1; a null stores
            // 1 - 1 = 0.
            if(diff.charAt(0) == 'c') {
               SharedPreferences.Editor editor = activity.getPrefs().edit();
               editor.putInt("frag", 2);
               String prefix = activity.prefix;
               if(prefix == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefix");
                  throw null;
               }
               // With prefix "3" this stores fragCut 2.
               Integer prefixValue = StringsKt.toIntOrNull(prefix);
               editor.putInt("fragCut", (prefixValue != null ? prefixValue.intValue() : 1) - 1);
               editor.apply();
            } else {
               SharedPreferences.Editor editor = activity.getPrefs().edit();
               editor.putInt("frag", 1);
               String prefix = activity.prefix;
               if(prefix == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefix");
                  throw null;
               }
               Integer prefixValue = StringsKt.toIntOrNull(prefix);
               // Unlike the cut-off branch, no 1 is subtracted: prefix "3" stores fragPrev 3, and
               // a non-numeric prefix stores 0.
               editor.putInt("fragPrev", prefixValue != null ? prefixValue.intValue() : 0);
               editor.apply();
            }
            Intent intent = new Intent(activity, MainActivity.class);
            // new task, clearing the existing one
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("pinShortcut", false);
            activity.startActivity(intent);
         } else {
            // Disabling comes first because while the callback is still enabled the dispatcher
            // would hand the press straight back to it, recursing forever.
            callback.setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
         }
         return Unit.INSTANCE;
      }
      }
   }
}
