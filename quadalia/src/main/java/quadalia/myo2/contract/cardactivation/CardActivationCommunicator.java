/*
 * Lets fragments ask the host activity to show a screen by type code.
 */
package quadalia.myo2.contract.cardactivation;

public interface CardActivationCommunicator {

    void onStartFragment(int type, boolean addToBackStack);
}
