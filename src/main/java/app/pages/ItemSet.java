package app.pages;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Set;

public final class ItemSet extends BaseTransientBottomBar.BaseCallback<Snackbar> {
   public final Set items;

   /**
    * Keeps the given set as is; the field is final and set only here.
    */
   public ItemSet(Set set) {
      this.items = set;
   }

   /**
    * Deletes the files unless the snackbar was dismissed by its Undo action.
    */
   @Override
   public void onDismissed(Snackbar snackbar, int event) {
      if (event != DISMISS_EVENT_ACTION) {
         for (Object file : items) {
            ((File) file).delete();
         }
      }
   }
}
