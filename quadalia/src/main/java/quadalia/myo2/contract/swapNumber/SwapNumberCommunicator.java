package quadalia.myo2.contract.swapNumber;

/**
 * The number-swap screen that hosts its steps: a step asks it for the next step or to send the swap.
 */
public interface SwapNumberCommunicator {
    void onStartFragment(int tag, boolean addToBackStack);

    void onSendNumberSwap(String mail);

    void returnToOverview();
}
