/*
 * Overriding newIncompleteFuture makes thenApply, thenCompose and similar stages return
 * PendingResult instances instead of plain CompletableFutures.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** A result to come; its dependent stages are PendingResults too. */
public class PendingResult<T> extends CompletableFuture<T> {
    @Override
    public <U> CompletableFuture<U> newIncompleteFuture() {
        return new PendingResult<>();
    }
}
