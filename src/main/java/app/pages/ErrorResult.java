/*
 * Value type for a FileResult that carries an error message; equality, hash and text form depend
 * on the message alone.
 */
package app.pages;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends FileResult {
   public final String message;

   public ErrorResult(String message) {
      this.message = message;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof ErrorResult)) {
         return false;
      }
      ErrorResult result = (ErrorResult)other;
      // Intrinsics.areEqual compares with equals and also treats two null messages as equal.
      if(!Intrinsics.areEqual(this.message, result.message)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.message.hashCode();
   }

   @Override
   public final String toString() {
      return "Error(message=" + this.message + ")";
   }
}
