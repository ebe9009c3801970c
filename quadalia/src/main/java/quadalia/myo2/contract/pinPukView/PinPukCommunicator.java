package quadalia.myo2.contract.pinPukView;

import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;

/**
 * The activity hosting PinPukOverviewFragment must implement this, or the fragment's onAttach
 * throws.
 */
interface PinPukCommunicator {

    /**
     * Called when status has changed
     */
    void onStatusChanged(boolean permanentStatusChange);

    /**
     * Called when a change has been committed
     */
    void onChangeCommitted(ServicesEntry service, boolean targetStatus);

    /**
     * Called if details are requested
     */
    void onShowDetails();

    /**
     * Called if empty page is requested
     */
    void onShowEmptyPage();
}
