package unnamed;

/** The sign-in callbacks that SignInCallbacksStub answers for; SignInCoordinator is the one in use. */
public abstract class SignInCallbacksBase extends SignInCallbacksStub {
}
