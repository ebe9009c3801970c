/*
 * Retail email login steps. Each id maps to one fragment that replaces the content of
 * fragment_container: FLOW_START (0) shows the start screen, SMS_CODE (1) the SMS step and
 * CHANGE_PASSWORD (2) the password screen. An unknown id commits an empty transaction.
 */
package quadalia.myo2.deeplink.email_login.retail;

import android.support.v4.app.FragmentTransaction;

import quadalia.myo2.R;
import quadalia.myo2.deeplink.email_login.commen.EmailLoginFlow;

/**
 * EmailLoginRetailFlow
 * -> is a helper for display fragments in the correct order
 */
public class EmailLoginRetailFlow extends EmailLoginFlow {

    public static final int SMS_CODE = 1;
    public static final int CHANGE_PASSWORD = 2;

    @Override
    public void onStartFragment(int id, boolean addToBackStack) {

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        switch (id) {
            case FLOW_START:
                fragmentTransaction.replace(R.id.fragment_container,
                        EmailLoginRetailStartFragment.newInstance(verification),
                        EmailLoginRetailStartFragment.TAG);
                break;

            case SMS_CODE:
                fragmentTransaction.replace(R.id.fragment_container,
                        EmailLoginRetailSMSFragment.newInstance(verification),
                        EmailLoginRetailSMSFragment.TAG);
                break;

            case CHANGE_PASSWORD:
                // Before the password step, clearFragmentBackStack runs and home is disabled. With
                // the stack then empty, EmailLoginFlow.onBackPressed sends back presses to login,
                // not to earlier steps.
                clearFragmentBackStack();
                DisableHomeButton();
                setTitle(R.string.Deep_Link_Email_Retail_Password_Title);
                fragmentTransaction.replace(R.id.fragment_container,
                        EmailLoginRetailPasswordFragment.newInstance(),
                        EmailLoginRetailPasswordFragment.TAG);
                break;

            default:
                break;
        }

        // Only steps added with this flag can be returned to with back. The base class starts
        // FLOW_START without it.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
        // Running the commit at once means the new fragment and back stack count are in place when
        // this method returns.
        fragmentManager.executePendingTransactions();
    }
}
