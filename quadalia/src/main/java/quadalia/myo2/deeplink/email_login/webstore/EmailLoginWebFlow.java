/*
 * Maps an integer step to one verification screen and shows it in R.id.fragment_container.
 * Fragments ask for a step through onStartFragment, and the chosen fragment is added or swapped
 * in, optionally recorded on the back stack, then committed at once.
 */
package quadalia.myo2.deeplink.email_login.webstore;

import android.support.v4.app.FragmentTransaction;

import quadalia.myo2.R;
import quadalia.myo2.deeplink.email_login.commen.EmailLoginFlow;

public class EmailLoginWebFlow extends EmailLoginFlow {

    /**
     * Step numbers for the later screens; step 0, the overview, is matched as a literal in the
     * switch.
     */
    public static final int PASSWORD = 1;
    public static final int UNKNOWN_EMAIL = 2;
    public static final int CHANGE_EMAIL = 3;
    public static final int WRONG_EMAIL_PASSWORD = 4;

    @Override
    public void onStartFragment(int step, boolean addToBackStack) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (step) {

            // Step 0 adds the overview to the container, while every other known step replaces
            // what the container holds.
            case 0:
                ft.add(R.id.fragment_container, VerificationOverviewFragment.newInstance(verification.email), VerificationOverviewFragment.TAG);
                break;

            case PASSWORD:
                ft.replace(R.id.fragment_container, VerificationPasswordFragment.newInstance(), VerificationPasswordFragment.TAG);
                break;

            case UNKNOWN_EMAIL:
                ft.replace(R.id.fragment_container, VerificationUnknownEmailFragment.newInstance(), VerificationUnknownEmailFragment.TAG);
                break;

            case CHANGE_EMAIL:
                ft.replace(R.id.fragment_container, VerificationChangeEmailFragment.newInstance(), VerificationChangeEmailFragment.TAG);
                break;

            case WRONG_EMAIL_PASSWORD:
                ft.replace(R.id.fragment_container, VerificationWrongPasswordFragment.newInstance(), VerificationWrongPasswordFragment.TAG);
                break;
        }

        // With a back-stack entry, Back reverses this transaction and the previous screen returns.
        if(addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();

        // Runs the commit right away, so the new fragment is attached when this method returns. A
        // step outside the switch still commits, but with an empty transaction.
        getSupportFragmentManager().executePendingTransactions();
    }
}
