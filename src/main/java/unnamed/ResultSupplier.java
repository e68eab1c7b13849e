/*
 * Supplier whose invoke takes no arguments and returns a value of type R.
 */
package unnamed;

public interface ResultSupplier<R> extends BaseSupplier<R> {
   R invoke();
}
