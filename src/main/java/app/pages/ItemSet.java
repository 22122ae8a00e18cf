package app.pages;

import java.util.Set;

public final class ItemSet {
   public final Set items;

   /**
    * Keeps the given set as is; the field is final and set only here.
    */
   public ItemSet(Set set) {
      this.items = set;
   }
}
