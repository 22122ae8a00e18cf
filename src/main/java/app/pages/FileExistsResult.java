/*
 * FileResult variant holding a File that already exists; two instances are equal when their File
 * objects are equal, and toString prints it as Exists(file=...).
 */
package app.pages;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileExistsResult extends FileResult {
   public final File file;

   public FileExistsResult(File file) {
      super();
      this.file = file;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof FileExistsResult)) {
         return false;
      }
      FileExistsResult result = (FileExistsResult)other;
      // File.equals compares abstract path names, so two File objects naming the same path match.
      if(!Intrinsics.areEqual(this.file, result.file)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.file.hashCode();
   }

   @Override
   public final String toString() {
      return "Exists(file=" + this.file + ")";
   }
}
