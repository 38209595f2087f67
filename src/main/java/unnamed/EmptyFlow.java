/*
 * Flow that emits nothing: collecting it returns Unit at once without calling the collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlow implements Flow<Object> {
   /**
    * Shared instance, since the class has no instance fields.
    */
   @NotNull
   public static final EmptyFlow EMPTY = new EmptyFlow();

   @Nullable
   public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
      return Unit.INSTANCE;
   }
}
