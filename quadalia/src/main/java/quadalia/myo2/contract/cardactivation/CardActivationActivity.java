/*
 * Hosts the SIM card activation flow in one fragment container. It reads the inactive card from
 * the launching intent, shows the activation form first, and swaps in the success screen when a
 * fragment asks for it through onStartFragment. Back handling closes the activity rather than
 * leaving the container empty.
 */
package quadalia.myo2.contract.cardactivation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardModel;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

public class CardActivationActivity extends BaseBackNavActivity
        implements CardActivationCommunicator {

    /**
     * Type codes accepted by onStartFragment; any other value replaces nothing but still commits
     * an empty transaction.
     */
    public final static int ACTIVATION = 0;
    public final static int SUCCESS = 1;

    public final static String EXTRA_SIM_CARD = "sim_card";
    public final static String EXTRA_ICCID_KEY = "iccid";

    private InactiveSimCardModel mCard;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o2theme_card_activation);

        if (getIntent() != null) {
            // mCard stays null when the extra is absent, and the form fragment then skips all
            // card-specific setup.
            mCard = (InactiveSimCardModel) getIntent()
                    .getSerializableExtra(EXTRA_SIM_CARD);
            // After recreation the fragment manager restores the shown fragment, so adding the
            // form again would stack a second copy.
            if (savedInstanceState == null)
                onStartFragment(ACTIVATION, true);
        }
    }

    @Override
    public void onStartFragment(int type, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (type) {
            case ACTIVATION:
                ft.replace(R.id.fragment_container,
                        CardActivationFragment.newInstance(mCard),
                        CardActivationFragment.TAG);
                break;
            case SUCCESS:
                clearFragmentBackStack();
                ft.replace(R.id.fragment_container,
                        CardActivationSuccessFragment.newInstance(),
                        CardActivationSuccessFragment.TAG);
                break;
        }

        // The first form is pushed with a back-stack entry, which gives the count of 1 that
        // onBackPressed checks.
        if (addToBackStack)
            ft.addToBackStack(null);
        ft.commit();
        // Runs the commit at once, so the new fragment is in place before this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        // if we only have one fragment on the stack, finish current activity
        // otherwise use default navigation behaviour
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
