/*
 * Hosts the hardware-only payment screens: it takes the HWOnlyPayment passed under the payment key
 * as its model and swaps an overview or email fragment into fragment_container. The fragments
 * reach this activity through HWOnlyPaymentCommunicator, calling onStartFragment to switch screens
 * and getPaymentModel to read the shared model.
 */
package quadalia.myo2.billingplan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.billingplan.data.HWOnlyPayment;

//this is used for displaying of HW Only payment Overview
public class HWOnlyPaymentActivity extends BaseBackNavActivity implements HWOnlyPaymentCommunicator {
    /**
     * Must match the key the sender uses when putting the payment extra.
     */
    private static final String PAYMENT = "payment";
    private static final int OVERVIEW = 1;
    private static final int EMAIL = 2;

    private HWOnlyPayment mPaymentModel;

    private View mMainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_myhandy_payment, null);

        // An empty model stays in place when no extras are given; with extras, getSerializable
        // returns null if the payment key is absent.
        mPaymentModel = new HWOnlyPayment();
        setContentView(mMainLayout);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPaymentModel = (HWOnlyPayment) extras.getSerializable(PAYMENT);
            // The overview is added without a back stack entry, so Back leaves the activity.
            // Without extras, no fragment is shown; after recreation the restored ones stay.
            if (savedInstanceState == null)
                showFragment(OVERVIEW, false);
        }
    }

    /**
     * An unknown screen constant commits a transaction with no replacement; with backTrace set,
     * Back returns to the previous fragment.
     */
    private void showFragment(int frag, boolean backTrace) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (frag) {
            case OVERVIEW:
                ft.replace(R.id.fragment_container, HWOnlyPaymentOverviewFragment.newInstance(), HWOnlyPaymentOverviewFragment.TAG);
                break;
            case EMAIL:
                ft.replace(R.id.fragment_container, HWOnlyPaymentEmailFragment.newInstance(), HWOnlyPaymentEmailFragment.TAG);
                break;
            default:
                break;
        }
        if (backTrace)
            ft.addToBackStack(null);

        ft.commit();
    }

    @Override
    public void onStartFragment(int frag, boolean addToBackStack) {
        showFragment(frag, addToBackStack);
    }

    @Override
    public HWOnlyPayment getPaymentModel() {
        return mPaymentModel;
    }

    @Override
    public void onSendPayment(String email) {

    }


}
