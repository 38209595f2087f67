/*
 * Coroutine cancel handler that disposes the held handle when invoked, whatever cause it is given.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DisposableHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancelHandler extends CancelHandler {
   @NotNull
   public final DisposableHandle handle;

   /**
    * Generic function entry that casts its argument to Throwable, so any other type throws
    * ClassCastException, then returns Unit.
    */
   public Object invoke(Object o) {
      this.invoke((Throwable)o);
      return Unit.INSTANCE;
   }

   /**
    * The cause is not read, so a null cause still disposes the handle.
    */
   public void invoke(@Nullable Throwable cause) {
      this.handle.dispose();
   }

   @NotNull
   public String toString() {
      return "DisposeOnCancel[" + this.handle + ']';
   }

   /**
    * Constructor.
    * @param handle The disposable handle.
    */
   public DisposeOnCancelHandler(@NotNull DisposableHandle handle) {
      this.handle = handle;
   }
}
