package app.pages;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.kset.pyp.MainActivity;

/**
 * Holds the drawer, activity, navigation view and pinShortcut flag handed in; all are final and
 * set once here.
 */
public final class DrawerSetup implements W0.d {
   public final DrawerLayout drawerLayout;
   public final MainActivity activity;
   public final NavigationView navigationView;
   public final boolean pinShortcut;

   public DrawerSetup(DrawerLayout drawerLayout, MainActivity activity, NavigationView navigationView, boolean pinShortcut) {
      this.drawerLayout = drawerLayout;
      this.activity = activity;
      this.navigationView = navigationView;
      this.pinShortcut = pinShortcut;
   }
}
