package app.pages;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kset.pyp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Back-press handler. When f returns no view, it counts the same as o returning false, so the
 * activity finishes.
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
      // 8388611 is Gravity.START
      View drawer = drawerLayout.f(8388611);
      // drawerLayout.d() runs instead of finish() only when a start-side view exists and o returns
      // true for it.
      if(drawer != null ? DrawerLayout.o(drawer) : false) {
         drawerLayout.d();
      } else {
         this.activity.finish();
      }
      return Unit.INSTANCE;
   }
}
