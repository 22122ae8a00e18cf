/*
 * Click action for a year list item that opens the matching viewer screen. kind picks the screen
 * and the "diff" tag. Every branch passes the item's extra as "prefix" and its descLan as "desc",
 * which LanBackHandler later joins into the PDF file name.
 */
package app.pages;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kset.pyp.LanActivity;
import com.kset.pyp.PdfViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemAction implements Function1 {
   // 0: cut-off list, 1: previous papers, anything else: syllabus
   public final int kind;
   public final Fragment fragment;

   public ItemAction(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object o) {
      YearItem item = (YearItem) o;
      switch (this.kind) {
      case 0: {
         // requireContext throws IllegalStateException if the fragment is no longer attached when
         // the item is clicked.
         Intent intent = new Intent(this.fragment.requireContext(), LanActivity.class);
         intent.putExtra("prefix", item.extra);
         intent.putExtra("desc", item.descLan);
         // LanBackHandler treats a diff starting with 'c' as a cut-off list, so "cutoff" items
         // open directly there while "prev" items may download first.
         intent.putExtra("diff", "cutoff");
         intent.putExtra("suffix", "SUFFIX_PLACEHOLDER");
         this.fragment.startActivity(intent);
         return Unit.INSTANCE;
      }
      case 1: {
         Intent intent = new Intent(this.fragment.requireContext(), LanActivity.class);
         intent.putExtra("prefix", item.extra);
         intent.putExtra("desc", item.descLan);
         intent.putExtra("diff", "prev");
         intent.putExtra("suffix", "SUFFIX_PLACEHOLDER");
         intent.putExtra("name", "https://papers.example/kset/main/");
         this.fragment.startActivity(intent);
         return Unit.INSTANCE;
      }
      default: {
         // Syllabus items skip LanActivity and go straight to PdfViewerActivity.
         Intent intent = new Intent(this.fragment.requireContext(), PdfViewerActivity.class);
         intent.putExtra("prefix", item.extra);
         intent.putExtra("desc", item.descLan);
         intent.putExtra("diff", "syllabus");
         intent.putExtra("suffix", "SUFFIX_PLACEHOLDER");
         this.fragment.startActivity(intent);
         return Unit.INSTANCE;
      }
      }
   }
}
