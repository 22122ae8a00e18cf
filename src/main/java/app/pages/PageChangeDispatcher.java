package app.pages;

import com.google.android.material.tabs.TabLayout;
import com.kset.pyp.MainActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeDispatcher extends u0.i_2 {
   // 0: MainActivity tab sync, 1: t0.b_2 target, 2: list of callbacks
   public final int kind;
   public final Object target;

   public PageChangeDispatcher(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   /**
    * No-argument form is the fan-out dispatcher (kind 2), starting with an empty list sized for
    * three callbacks.
    */
   public PageChangeDispatcher() {
      super();
      this.kind = 2;
      this.target = new ArrayList<>(3);
   }

   @Override
   public void a(int state) {
      switch(this.kind) {
      // Kind 1 handles state changes and page selection the same way, calling b(false) on the
      // target.
      case 1:
         ((t0.b_2)this.target).b(false);
         return;
      case 2:
         // An ArrayList iterator fails fast if a callback adds or removes entries mid-loop. That
         // becomes an IllegalStateException, so the list must not change during dispatch.
         try {
            for(u0.i_2 callback : (ArrayList<u0.i_2>)this.target) {
               callback.a(state);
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
   public void b(int position, float offset, int offsetPixels) {
      switch(this.kind) {
      case 2:
         try {
            for(u0.i_2 callback : (ArrayList<u0.i_2>)this.target) {
               callback.b(position, offset, offsetPixels);
            }
            return;
         } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }
      // Kinds 0 and 1 ignore scroll offsets.
      default:
         return;
      }
   }

   @Override
   public final void c(int position) {
      switch(this.kind) {
      case 0: {
         ActivityMainBinding binding = ((MainActivity)this.target).binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // Keeps the tab bar on the selected page. A position with no tab is skipped; a tab with
         // no TabLayout throws IllegalArgumentException.
         e1.f_2 tab = binding.tabLayout.e(position);
         if(tab != null) {
            TabLayout tabLayout = tab.e;
            if(tabLayout == null) {
               throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tabLayout.h(tab, true);
         }
         return;
      }
      case 1:
         ((t0.b_2)this.target).b(false);
         return;
      default:
         try {
            for(u0.i_2 callback : (ArrayList<u0.i_2>)this.target) {
               callback.c(position);
            }
            return;
         } catch (ConcurrentModificationException e) {
            throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
         }
      }
   }
}
