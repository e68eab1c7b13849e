/*
 * Base for sign-in handlers. It keeps the Handler that results are posted to and leaves
 * onSignInComplete to subclasses.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

/** Takes the sign-in result on its handler's thread (SignInCallbacksStub posts it there). */
public abstract class SignInCoordinator extends SignInCallbacksBase {
    public final Handler handler;

    public SignInCoordinator(Handler handler) {
        this.handler = handler;
    }

    public abstract void onSignInComplete(zak response);
}
