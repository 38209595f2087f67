/*
 * Completes a future with Unit; a future already done is left unchanged.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import kotlin.Unit;

public final class FutureCompleter {
    public static void completeFuture(CompletableFuture future, Unit result) {
        future.complete(result);
    }
}
