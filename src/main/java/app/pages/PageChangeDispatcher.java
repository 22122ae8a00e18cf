/*
 * Receives ViewPager2 page-change events and plays one of two roles chosen by kind. Kind 0 holds
 * MainActivity and, on each page selection, selects the tab at the same position in its binding's
 * TabLayout. The no-argument constructor builds kind 2, which holds a list of callbacks and
 * forwards every scroll-state, scroll and selection event to each of them in list order.
 */
package app.pages;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kset.pyp.MainActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
   // 0: MainActivity tab sync, 2: list of callbacks
   public final int kind;
   public final Object target;

   public PageChangeDispatcher(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   public PageChangeDispatcher() {
      super();
      this.kind = 2;
      // Initial capacity 3 only sizes the backing array; an ArrayList still grows past it.
      this.target = new ArrayList<>(3);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      switch(this.kind) {
      case 2:
         try {
            for(ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
               callback.onPageScrollStateChanged(state);
            }
            return;
         } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }
      default:
         return;
      }
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
      switch(this.kind) {
      case 2:
         try {
            for(ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
               callback.onPageScrolled(position, offset, offsetPixels);
            }
            return;
         } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }
      // Kind 0 ignores scroll offsets.
      default:
         return;
      }
   }

   @Override
   public final void onPageSelected(int position) {
      switch(this.kind) {
      case 0: {
         // Kind 0 needs the activity's binding inflated before the pager fires; a null binding
         // throws UninitializedPropertyAccessException.
         ActivityMainBinding binding = ((MainActivity)this.target).binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
         // getTabAt returns null when position is past the last tab, and then no tab changes.
         if(tab != null) {
            TabLayout tabLayout = tab.parent;
            if(tabLayout == null) {
               throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            // The true argument updates the tab indicator along with the selection.
            tabLayout.selectTab(tab, true);
         }
         return;
      }
      default:
         try {
            for(ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>)this.target) {
               callback.onPageSelected(position);
            }
            return;
         } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }
      }
   }
}
