/*
 * Numbers instances 1, 2, 3 and so on in creation order, using a static counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Provides the number of the request it was made for. */
public final class RequestValueProvider implements DependencyProvider<Integer> {
    private static final AtomicInteger requests = new AtomicInteger();
    /**
     * incrementAndGet keeps the numbers unique across threads, and the first instance gets 1.
     */
    public final int number = requests.incrementAndGet();

    @Override
    public Integer provide() {
        return number;
    }
}
