/*
 * Accepts a file when the text after the last dot in its name is exactly "pdf": "notes.v2.pdf"
 * passes, while "a.PDF" and "readme" fail.
 */
package app.pages;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PdfFileFilter implements FileFilter {
   @Override
   public final boolean accept(File file) {
      Intrinsics.checkNotNull(file);
      String name = file.getName();
      return StringsKt.substringAfterLast(name, '.', "").equals("pdf");
   }
}
