/*
 * Builds the billing settings screen from three child fragments (notifications, address, bank
 * data) plus a section of two EVN links. updateData only stores the customer data, and
 * onUpdateData later pushes it into the child fragments and the EVN section and then shows the
 * data area. initLayout hides that area when the view is created and again after a subscription
 * change, so it stays hidden until data has been applied. EVN state and mask mode are read from
 * persistent storage first and from the account second, and launchEVN forwards them to
 * EVNSettingsActivity.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.subscription.PhoneNumberMaskMode;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.billing.evn_settings.EVNSettingsActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthData;

import extcontrols.ExtTextLink;

public class BillsSettingsFragment extends BaseNavFragment
{
    /**
     * EVN_SETTINGS is the intent extra key, and EVN_ENABLE and EVN_DISPLAY are its possible values
     * as well as the selectors passed to launchEVN.
     */
    public static final String EVN_SETTINGS = "evn_settings";
    public static final String EVN_ENABLE = "evn_enable";
    public static final String EVN_DISPLAY = "evn_display";

    /**
     * Looked up by layout id in onCreateView, and each one receives currentCustomerData in
     * onUpdateData.
     */
    private BillNotificationsFragment billNotificationsFragment;
    private BillAddressFragment billAddressFragment;
    private BillBankDataFragment billBankDataFragment;

    /**
     * Null until updateData is called, and onUpdateData does nothing while it is null.
     */
    private CustomerData currentCustomerData;
    private View mMainLayout;

    private DataStorage dataStorage;

    /**
     * Filled while the EVN section is set up and sent as extras by launchEVN; when neither storage
     * nor the account supplies a value, the previous one is kept.
     */
    private boolean evnState;
    private String accountId;
    private PhoneNumberMaskMode mType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataStorage = DataStorage.getInstance(getActivityContext());

        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);

        setRefreshing(RefreshType.REFRESH_BY_DATA, RefreshType.REFRESH_MANUAL_ALLOWED);
        // This screen name is reused for screen tracking in onResume and setUserVisibleHint and
        // for the button tracking in launchEVN.
        setTrackScreenname("invoices_setting");
    }

    /*
     * CREATE VIEW
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_bill_settings, null);

        // The casts require that these layout ids hold these fragment types, otherwise a
        // ClassCastException is thrown.
        billNotificationsFragment = (BillNotificationsFragment) getFragment(R.id.billNotificationsFragment);
        billAddressFragment = (BillAddressFragment) getFragment(R.id.billAddressFragment);
        billBankDataFragment = (BillBankDataFragment) getFragment(R.id.billBankDataFragment);

        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the reauth-canceled flag on every resume.
        ReauthData.getInstance(getActivityContext()).setReauthCanceled(false);
        // Screen views are only tracked here while the fragment is active; setUserVisibleHint
        // tracks them separately when the fragment becomes visible.
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    /*
     * FRAGMENT UPDATE DATA
     */
    @Override
    public void onUpdateData(boolean refresh)
    {
        // The child fragments and the EVN section are filled before data_layout is made visible,
        // so the user never sees a half-filled area.
        if (currentCustomerData != null) {
            provideLayoutForBillingNotification();
            provideLayoutForBillingData();
            provideLayoutForBankData();
            provideLayoutForEVNSettings();
            mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the data; the views change on the next onUpdateData.
     */
    public void updateData(CustomerData customerData) {
        currentCustomerData = customerData;
    }

    /**
     * This method is called if the specified fragment's visibility state changes.
     * A fragment can be visible to the user even if it's Activity is not in the foreground yet.
     * Important: This method can get called before a fragment's onCreate() method has been called!
     * Important: This method can get called before a fragment's onCreateView() method has been called!
     * Any view stuff must be null-checked!
     *
     * @param isVisibleToUser <code>true</code> if this fragment is visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onSubscriptionChanged()
    {
        super.onSubscriptionChanged();
        // Hides the data area again so the old subscription's data stays hidden until the next
        // onUpdateData.
        initLayout();
    }


    private void initLayout()
    {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);

    }

    /* UI ACTIONS */
    private void launchEVN(String type)
    {
        Intent intent = new Intent(getActivityContext(), EVNSettingsActivity.class);
        // A type other than the two constants leaves the EVN_SETTINGS extra unset and tracks no
        // click, but the activity is still started.
        switch(type)
        {
            case EVN_ENABLE:
                intent.putExtra(EVN_SETTINGS, EVN_ENABLE);
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "evn_receive_clicked");
                break;
            case EVN_DISPLAY:
                intent.putExtra(EVN_SETTINGS, EVN_DISPLAY);
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "evn_display_clicked");
                break;
        }
        // These extra keys match the persistent storage keys that setEVNData reads.
        intent.putExtra("FIELD5201", evnState);
        intent.putExtra("FIELD5202", accountId);
        intent.putExtra("FIELD5200", mType);
        startActivity(intent);
    }

    private void provideLayoutForBillingNotification()
    {
        billNotificationsFragment.provideLayoutForBillingNotificationForCustomerData(currentCustomerData);
    }

    private void provideLayoutForBillingData()
    {
        billAddressFragment.provideLayoutForBillingAddressForCustomerData(currentCustomerData);
    }

    private void provideLayoutForBankData()
    {
        billBankDataFragment.provideLayoutForBankData(currentCustomerData);
    }


    private void provideLayoutForEVNSettings()
    {
        if (currentCustomerData.getAccount() != null) {
            // If the customer has no account, accountId keeps its earlier value.
            accountId = currentCustomerData.getAccount().getAccountId();
        }

        setEVNData();
    }

    private void setEVNData()
    {

        final LinearLayout evnLayout = (LinearLayout)  mMainLayout.findViewById(R.id.evn_layout);

        final ExtTextLink evnSettings = (ExtTextLink) mMainLayout.findViewById(R.id.evn_settings);

        final ExtTextLink evnNumberDisplay = (ExtTextLink) mMainLayout.findViewById(R.id.evn_number_display);
        // For business logins the whole EVN section is hidden before any link is configured.
        if (LoginData.getInstance(getActivityContext()).isLoginBusiness()) {
            evnLayout.setVisibility(View.GONE);
            return;
        }

        // Both links must exist in the layout; otherwise nothing in the section is configured.
        if (evnSettings != null && evnNumberDisplay != null) {
            evnSettings.setLinkText(getString(R.string.CustData_Billing_Link_EVN_Headline));
            evnSettings.setMetaVisible(true);
            evnSettings.setStatusVisible(false);
            evnSettings.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    launchEVN(EVN_ENABLE);
                }
            });

            // A stored value takes precedence over the account, so a stored false wins even when
            // the account reports connection details as enabled.
            if (dataStorage.HasPersistentKey("FIELD5201")) {
                evnState = dataStorage.GetPersistentBoolean("FIELD5201");
            }
            else if (currentCustomerData.getAccount() != null) {
                evnState = currentCustomerData.getAccount().getConnectionDetailsEnabled();
            }

            // A stored mask mode string is parsed with fromValue; otherwise the mode of the first
            // subscription is used, and only when the subscription list is not empty.
            if (dataStorage.HasPersistentString("FIELD5200")) {
                mType = PhoneNumberMaskMode.fromValue(dataStorage.GetPersistentString("FIELD5200"));
            }
            else if (currentCustomerData.getAccount() != null
                    && !currentCustomerData.getAccount().getSubscriptions().isEmpty()) {
                mType = currentCustomerData.getAccount().getSubscriptions().get(0).getConnectionDetailsSettings().getMaskMode();
            }

            // When enabled, the number display link is shown and labelled with the mask mode; for
            // modes other than CLEAR and PARTIAL its meta text is left as it was.
            if (evnState) {
                evnSettings.setMetaText(getResources().getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));
                evnNumberDisplay.setVisibility(View.VISIBLE);
                evnNumberDisplay.setMetaVisible(true);
                evnNumberDisplay.setStatusVisible(false);

                evnNumberDisplay.setLinkText(getResources().getString(R.string.CustData_Billing_EVN_Number_Settings));
                evnNumberDisplay.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        launchEVN(EVN_DISPLAY);
                    }
                });
                if (PhoneNumberMaskMode.CLEAR.equals(mType)) {
                    evnNumberDisplay.setMetaText(getResources().getString(R.string.CustData_EVN_Settings_Mask_Clear));
                }
                else if (PhoneNumberMaskMode.PARTIAL.equals(mType)) {
                    evnNumberDisplay.setMetaText(getResources().getString(R.string.CustData_EVN_Settings_Mask_Partial));
                }
            }
            else {
                evnSettings.setMetaText(getResources().getString(R.string.CustData_EVN_Settings_EVN_Deactivated_Label));
                // When disabled, the number display link is hidden and no click listener is
                // attached to it.
                evnNumberDisplay.setVisibility(View.GONE);
            }
        }
    }
}
