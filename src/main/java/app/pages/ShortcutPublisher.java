package app.pages;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shortcuts.ShortcutsHelper;

/**
 * Coroutine body that publishes three shortcuts. a() makes a fresh copy bound to a continuation;
 * b() runs the body.
 */
public final class ShortcutPublisher extends r1.e_2 implements Function2 {
   public final ShortcutManager shortcutManager;
   public final ShortcutInfo shortcut1;
   public final ShortcutInfo shortcut2;
   public final ShortcutInfo shortcut3;

   public ShortcutPublisher(ShortcutManager shortcutManager, ShortcutInfo shortcut1, ShortcutInfo shortcut2, ShortcutInfo shortcut3, p1.d continuation) {
      super(continuation);
      this.shortcutManager = shortcutManager;
      this.shortcut1 = shortcut1;
      this.shortcut2 = shortcut2;
      this.shortcut3 = shortcut3;
   }

   @Override
   public final p1.d a(Object value, p1.d continuation) {
      return new ShortcutPublisher(this.shortcutManager, this.shortcut1, this.shortcut2, this.shortcut3, continuation);
   }

   @Override
   public final Object b(Object result) {
      l.A_2.z(result);
      ShortcutManager shortcutManager = this.shortcutManager;
      // A null ShortcutManager skips publishing without error.
      if(shortcutManager != null) {
         // Shortcuts are passed in fixed order: shortcut1, shortcut2, shortcut3.
         ShortcutsHelper.updateShortcuts(shortcutManager, n1.i_2.A(new ShortcutInfo[]{this.shortcut1, this.shortcut2, this.shortcut3}));
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invoke runs a new instance with its own continuation rather than reusing this one.
      ShortcutPublisher publisher = (ShortcutPublisher)this.a(scope, (p1.d)continuation);
      Unit unit = Unit.INSTANCE;
      publisher.b(unit);
      return unit;
   }
}
