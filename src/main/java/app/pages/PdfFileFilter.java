package app.pages;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class PdfFileFilter implements FileFilter {
   @Override
   public final boolean accept(File file) {
      // A null file throws here before the name is read.
      Intrinsics.checkNotNull(file);
      String name = file.getName();
      // equals makes the final comparison with "pdf" case-sensitive.
      return G1.g_2.n0(name, "").equals("pdf");
   }
}
