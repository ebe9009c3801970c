package quadalia.myo2.balancecounters;

import quadalia.myo2.app_datamodels.customer.CustomerData;

/**
 * The balance screen that its top-up parts ask to reload data, or for the customer data.
 */
public interface IBalanceReloadListener {
    void onReloadBalanceRequired(boolean pReload);

    void onReloadTopupDataRequired(boolean pReload);

    void onReloadBankDataRequired(boolean pReload);

    void onTopupConfigFailed();

    void onTopupDirectFailed();

    CustomerData onGetCustomerData();
}
