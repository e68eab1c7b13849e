/*
 * onSuccess receives an untyped Object, while onFailure receives a BasePack.
 */
package unnamed;

/** Told, on the main thread, when a written pack is answered or has used up its attempts. */
public interface PackCallback {
    void onSuccess(Object pack);

    void onFailure(BasePack pack);
}
