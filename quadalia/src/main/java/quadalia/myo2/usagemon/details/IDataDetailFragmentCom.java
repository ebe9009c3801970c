package quadalia.myo2.usagemon.details;

import quadalia.myo2.app_datamodels.usagemon.UsageData;

/**
 * Lets the detail fragments get the usage data from their activity
 *
 */
public interface IDataDetailFragmentCom {
    /**
     * DataDetailBaseFragment casts its activity to this in onAttach.
     */
    UsageData onGetUsageData();
}
