package quadalia.myo2.contract.thirdParty;

import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayment;

/**
 * The third-party services screen that hosts its parts: a part asks it for details or reports a change.
 */
public interface ThirdPartyCommunicator {
    void onShowDetails(ThirdPartyServicePayment pPayment);

    void onStatusChanged(boolean pError);

    void onChangeCommitted(ServicesEntry entry, boolean pSuccess);
}
