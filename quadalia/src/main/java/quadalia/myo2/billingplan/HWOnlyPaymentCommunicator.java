package quadalia.myo2.billingplan;

import quadalia.myo2.billingplan.data.HWOnlyPayment;

/**
 * The device payment screen that hosts its steps and holds their payment data.
 */
public interface HWOnlyPaymentCommunicator {
    HWOnlyPayment getPaymentModel();

    void onStartFragment(int frag, boolean addToBackStack);

    void onSendPayment(String email);
}
