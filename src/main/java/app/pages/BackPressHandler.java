package app.pages;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kset.pyp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Back-press handler: closes an open start drawer, otherwise finishes the activity.
 */
public final class BackPressHandler implements Function1 {
   public final DrawerLayout drawerLayout;
   public final MainActivity activity;

   public BackPressHandler(DrawerLayout drawerLayout, MainActivity activity) {
      this.drawerLayout = drawerLayout;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object o) {
      DrawerLayout drawerLayout = this.drawerLayout;
      // closeDrawers() runs instead of finish() only when the start-side drawer is open.
      if(drawerLayout.isDrawerOpen(Gravity.START)) {
         drawerLayout.closeDrawers();
      } else {
         this.activity.finish();
      }
      return Unit.INSTANCE;
   }
}
