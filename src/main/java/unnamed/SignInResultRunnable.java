/*
 * Runnable that carries one sign-in response to its coordinator.
 */
package unnamed;

import com.google.android.gms.signin.internal.zak;

/** Hands a sign-in response to its coordinator; posted to the coordinator's handler. */
public final class SignInResultRunnable implements Runnable {
    private final SignInCoordinator coordinator;
    private final zak response;

    /** kind: the stub passes 0, the sign-in completion; there is no other kind. */
    public SignInResultRunnable(SignInCoordinator coordinator, zak response, int kind) {
        this.coordinator = coordinator;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes it; when posted to the coordinator's handler, that is
        // the handler's thread.
        coordinator.onSignInComplete(response);
    }
}
