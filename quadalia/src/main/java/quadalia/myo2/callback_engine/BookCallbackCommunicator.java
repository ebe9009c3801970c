package quadalia.myo2.callback_engine;

import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;

/**
 * The callback screen that hosts the booking steps: a step asks it to switch to another step, to abort, or reports the booking.
 */
public interface BookCallbackCommunicator {
    void onSwitchFragment(String replaceFragmentTag);

    void onJumpToFragmentWithoutBackstack(String currentFragmentTag, String replaceFragmentTag, CallbackRequest callbackRequest);

    void onAbort(String abortFragmentTag);

    void onBooked();

    void startFresh();
}
