/*
 * Checked exception for ad loading, built from a message or an ErrorCause.
 */
package unnamed;

public final class AdLoadException extends Exception {
   public AdLoadException(String message) {
      super(message);
   }

   public AdLoadException(ErrorCause cause) {
      super(cause);
   }
}
