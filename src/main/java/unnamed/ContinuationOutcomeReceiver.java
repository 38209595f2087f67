/*
 * Bridges a platform OutcomeReceiver callback to a Kotlin continuation, using the inherited
 * AtomicBoolean as a one-shot flag that starts false. Whichever of onResult or onError first flips
 * the flag to true resumes the continuation. Every later call, from either method or any thread,
 * is dropped, so the continuation is resumed at most once.
 */
package unnamed;

import android.os.OutcomeReceiver;

import androidx.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * An [OutcomeReceiver] implementation that delegates to a [Continuation].
 * The [onResult] function will [resumeWith] the given result.
 * The [onError] function will [resumeWithException] the given [Throwable].
 *
 */
@RequiresApi(31)
public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean implements OutcomeReceiver<R, E> {
  @NotNull
  public final Continuation<R> continuation;

  public ContinuationOutcomeReceiver(@NotNull Continuation<? super R> continuation) {
    super(false);
    this.continuation = (Continuation<R>) continuation;
  }

  @Override
  public final void onError(@NotNull E error) {
    if (this.compareAndSet(false, true)) {
      Continuation<R> target = this.continuation;
      // The error becomes a failed Result, so the suspended caller sees it thrown where it
      // resumes.
      Object exception = ResultKt.createFailure(error);
      Result.Companion companion = Result.Companion;
      target.resumeWith(Result.constructor_impl(exception));
    }
  }

  @Override
  public final void onResult(R result) {
    if (this.compareAndSet(false, true)) {
      this.continuation.resumeWith(Result.constructor_impl(result));
    }
  }

  @NotNull
  @Override
  public final String toString() {
    return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ')';
  }
}
