/*
 * Immutable pair of strings describing one year entry: descLan serves as the item's description
 * and the tail of its PDF file name, and extra as the file-name prefix. Equality and hash cover
 * both fields.
 */
package app.pages;

import kotlin.jvm.internal.Intrinsics;

public final class YearItem {
   public final String descLan;
   public final String extra;

   public YearItem(String descLan, String extra) {
      this.descLan = descLan;
      this.extra = extra;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof YearItem)) {
         return false;
      }
      YearItem item = (YearItem) other;
      if (!Intrinsics.areEqual(this.descLan, item.descLan)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.extra, item.extra)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The hash is 31 * descLan.hashCode() + extra.hashCode(), the usual two-field combination.
      int result = this.descLan.hashCode() * 31;
      return this.extra.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "YearItem(descLan=" + this.descLan + ", extra=" + this.extra + ")";
   }
}
