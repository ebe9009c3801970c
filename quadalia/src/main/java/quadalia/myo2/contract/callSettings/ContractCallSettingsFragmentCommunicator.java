package quadalia.myo2.contract.callSettings;

import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;

/**
 * The call settings screen that hosts its parts: a part asks it for another part or reports a change.
 */
public interface ContractCallSettingsFragmentCommunicator {
    void onStartFragment(int fragmentTag);

    void onStatusChanged(boolean changed);

    void onPassCallForwardingSettingsModel(CallForwardingSettingsModel callForwardingSettingsModel);

    void onPINChange(String value);
}
