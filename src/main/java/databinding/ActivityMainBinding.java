/*
 * Inflates activity_main with a DrawerLayout root and looks up the tab layout, pager and
 * navigation view once, in the constructor.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.kset.pyp.R;

/**
 * View binding for activity_main.xml.
 */
public final class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final NavigationView navView;

    private ActivityMainBinding(DrawerLayout root) {
        drawerLayout = root;
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        navView = root.findViewById(R.id.nav_view);
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the activity attaches the root through setContentView.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
