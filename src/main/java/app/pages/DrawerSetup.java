/*
 * Routes taps on the navigation drawer's menu to their actions and then closes the drawer. It
 * holds the drawer and the MainActivity it acts on. Donate starts a new DonateActivity, delete
 * hands off to the activity's confirmation step, and any other item id only closes the drawer.
 */
package app.pages;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.kset.pyp.DonateActivity;
import com.kset.pyp.MainActivity;
import com.kset.pyp.R;

public final class DrawerSetup implements NavigationView.OnNavigationItemSelectedListener {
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

   /**
    * Donate opens DonateActivity; Delete downloads asks first. The drawer closes after either.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      if(item.getItemId() == R.id.nav_donate) {
         this.activity.startActivity(new Intent(this.activity, DonateActivity.class));
      } else if(item.getItemId() == R.id.nav_delete) {
         this.activity.confirmDeleteDownloads();
      }
      this.drawerLayout.closeDrawers();
      // Returning true tells NavigationView to show the tapped item as selected.
      return true;
   }
}
