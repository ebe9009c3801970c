package quadalia.myo2.deeplink.email_login.commen;

/**
 * The e-mail login flow that hosts the verification steps: a step asks it for the next step, or
 * to go on to the home screen.
 */
public interface VerificationCommunicator {
    void onStartFragment(int step, boolean addToBackStack);

    void onStartMainActivity();
}
