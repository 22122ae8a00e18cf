/*
 * Replaces the app's dynamic launcher shortcuts with three given ShortcutInfo entries inside a
 * coroutine. invoke builds a fresh instance through create and runs invokeSuspend once with Unit,
 * so the work completes synchronously with no suspension points.
 */
package app.pages;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that publishes three shortcuts. create() makes a fresh copy bound to a
 * continuation; invokeSuspend() runs the body.
 */
public final class ShortcutPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ShortcutManager shortcutManager;
   public final ShortcutInfo shortcut1;
   public final ShortcutInfo shortcut2;
   public final ShortcutInfo shortcut3;

   public ShortcutPublisher(ShortcutManager shortcutManager, ShortcutInfo shortcut1, ShortcutInfo shortcut2, ShortcutInfo shortcut3, Continuation continuation) {
      // Arity 2 matches the Function2 contract of scope plus continuation.
      super(2, continuation);
      this.shortcutManager = shortcutManager;
      this.shortcut1 = shortcut1;
      this.shortcut2 = shortcut2;
      this.shortcut3 = shortcut3;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShortcutPublisher(this.shortcutManager, this.shortcut1, this.shortcut2, this.shortcut3, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the exception if the resumed result is a failure, before any shortcut is touched.
      ResultKt.throwOnFailure(result);
      ShortcutManager shortcutManager = this.shortcutManager;
      // A null manager skips publishing and still returns Unit.
      if(shortcutManager != null) {
         // setDynamicShortcuts replaces all existing dynamic shortcuts with these three, in this
         // order.
         shortcutManager.setDynamicShortcuts(Arrays.asList(new ShortcutInfo[]{this.shortcut1, this.shortcut2, this.shortcut3}));
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ShortcutPublisher publisher = (ShortcutPublisher)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      publisher.invokeSuspend(unit);
      return unit;
   }
}
