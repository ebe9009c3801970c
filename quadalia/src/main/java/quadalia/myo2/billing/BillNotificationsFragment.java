/*
 * Shows the billing-notification panel for one customer account: how bills are delivered, the
 * bill, e-mail and SMS notification entries, and a push-notification switch. onCreateView only
 * inflates the layout and fetches the data provider. The entries are filled in later, when the
 * host calls provideLayoutForBillingNotificationForCustomerData, so that call must come after the
 * view exists. Each entry opens the customer-data edit activity with the stored customer data. The
 * switch mirrors the provider's GCM state, is re-synced on every resume, and on toggle logs an
 * analytics event and asks the provider to change the state.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.AccountType;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BillMediaType;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.common.GcmDoneHandler;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;
import quadalia.myo2.login.LoginData;

import extcontrols.ExtSwitcherBox;
import extcontrols.ExtTextLink;

/**
 * Rechnungsmitteilungen.
 */

public class BillNotificationsFragment extends BaseNavFragment {

    /**
     * Inflated root of the panel. The whole panel is hidden when the account is missing, of type
     * MYHANDY, or not postpaid.
     */
    private View mMainLayout;
    /**
     * Set in onCreateView; onResume and enableGCM both read it, so neither may run before the view
     * is created.
     */
    private AppGlobalDataProvider mDataProvider;
    /**
     * Last customer data passed in. The click listeners read this field when they are clicked, so
     * a later call changes what the edit screens receive.
     */
    private CustomerData currentCustomerData;
    /**
     * Stays null until the panel has been built with postpaid data; onResume checks for null so a
     * resume before that does nothing.
     */
    private ExtSwitcherBox switcherBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout_ attributes on the XML root are not applied against any
        // container.
        mMainLayout = inflater.inflate(R.layout.o2theme_custdata_billing_notification, null);

        mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GCM state can change while the fragment is paused, so the switch is re-read here. If
        // setChecked fires the change listener, enableGCM sends no request because the state
        // already matches.
        if (switcherBox != null)
            switcherBox.setChecked(mDataProvider.IsGCMEnabled(1));
    }


    /**
     * Entry point for the host. With null data nothing is built, and the view keeps whatever state
     * it already had.
     */
    public void provideLayoutForBillingNotificationForCustomerData(CustomerData customerData) {
        currentCustomerData = customerData;

        if (currentCustomerData != null) {
            provideLayoutForBillingNotification();
        }
    }

    private void provideLayoutForBillingNotification() {

        final AccountsEntry sAccount = currentCustomerData.getAccount();
        if (sAccount != null) {
            // Read-only means the account forbids ACCOUNT_UPDATE_DATA.
            boolean isReadOnly = sAccount.hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_DATA);
            // Both flags must hold; a non-editable account without an IS/FR state is still treated
            // as editable.
            boolean isNotEditable = currentCustomerData.isNotEditable() && currentCustomerData.getAccount().hasState_IS_or_FR();
            // True only when the build is not production and the login is not a business login.
            boolean isNonProd = !AppGlobalSettings.IS_PROD && !LoginData.getInstance(getActivityContext()).isLoginBusiness();
            if (sAccount.getAccountType() == AccountType.MYHANDY) {
                mMainLayout.setVisibility(View.GONE);
            } else if (!currentCustomerData.isPostpaid()) {
                mMainLayout.setVisibility(View.GONE);
            } else {
                ExtTextLink deliveryNotificationEntry = (ExtTextLink) mMainLayout.findViewById(R.id.delivery_notification_entry);
                ExtTextLink billNotificationEntry = (ExtTextLink) mMainLayout.findViewById(R.id.bill_notification_entry);
                ExtTextLink emailNotificationEntry = (ExtTextLink) mMainLayout.findViewById(R.id.email_notification_entry);
                ExtTextLink smsNotificationEntry = (ExtTextLink) mMainLayout.findViewById(R.id.sms_notification_entry);
                switcherBox = (ExtSwitcherBox) mMainLayout.findViewById(R.id.push_switcher_box);
                // All five views must be found, otherwise nothing is filled in and the views keep
                // their inflated defaults.
                if (deliveryNotificationEntry != null && emailNotificationEntry != null && billNotificationEntry != null && smsNotificationEntry != null  && switcherBox!=null) {
                    if (currentCustomerData.hasBillingMediaType()) {
                        BillMediaType billMediaType = currentCustomerData.getAccount().getBillMediaType();

                        deliveryNotificationEntry.setLinkText(getString(R.string.CustData_ItemTitleBillingDelivery));
                        deliveryNotificationEntry.setMetaVisible(true);
                        deliveryNotificationEntry.setStatusVisible(false);

                        // With INTERNET media the delivery entry becomes display only. The bill,
                        // e-mail and SMS entries each open the BILLING_NOTIFICATION editor.
                        if (billMediaType != null && billMediaType == BillMediaType.INTERNET) {
                            String deliveryMetaText;
                            if (currentCustomerData.hasBillingEmail()) {
                                deliveryMetaText = getString(R.string.CustData_ItemTitleBillingDeliveryInternet);
                            } else {
                                deliveryMetaText = getString(R.string.Generic_NotProvided);
                            }
                            deliveryNotificationEntry.setMetaText(deliveryMetaText);
                            // Clears a listener that an earlier build with post delivery may have
                            // set.
                            deliveryNotificationEntry.setOnClickListener(null);

                            billNotificationEntry.setMetaVisible(false);
                            billNotificationEntry.setStatusVisible(false);
                            billNotificationEntry.setLinkText(getString(R.string.CustData_ItemTitleBillingNotification));
                            billNotificationEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_NOTIFICATION, currentCustomerData);
                                    startActivity(intent);
                                }
                            });

                            emailNotificationEntry.setLinkText(getString(R.string.CustData_ItemTitleNotificationByEMail));
                            emailNotificationEntry.setMetaVisible(true);
                            emailNotificationEntry.setStatusVisible(false);
                            String emailMetaText;
                            // The meta text shows the account's billing e-mail when one exists,
                            // otherwise the generic "not provided" text.
                            if (currentCustomerData.hasBillingEmail()) {
                                emailMetaText = sAccount.getBillingEmail();
                                emailNotificationEntry.setMetaText(sAccount.getBillingEmail());
                            } else {
                                emailMetaText = getString(R.string.Generic_NotProvided);
                            }
                            emailNotificationEntry.setMetaText(emailMetaText);
                            emailNotificationEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_NOTIFICATION, currentCustomerData);
                                    startActivity(intent);
                                }
                            });

                            smsNotificationEntry.setLinkText(getString(R.string.CustData_ItemTitleNotificationBySMS));
                            smsNotificationEntry.setMetaVisible(true);
                            smsNotificationEntry.setStatusVisible(false);
                            String smsMetaText;
                            // Falls back to "not provided" unless a billing SMS number exists and
                            // is non-null; the number is shown without its country code.
                            if (currentCustomerData != null && currentCustomerData.hasBillingSmsNumber() && currentCustomerData.getBillingSmsNumber() != null) {
                                smsMetaText = currentCustomerData.getBillingSmsNumber().getNumberWithoutCountryCode();
                            } else {
                                smsMetaText = getString(R.string.Generic_NotProvided);
                            }
                            smsNotificationEntry.setMetaText(smsMetaText);
                            smsNotificationEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_NOTIFICATION, currentCustomerData);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // Post delivery, or a null media type: the delivery entry opens the
                            // BILLING_TYPE editor, and the notification entries and the switch are
                            // hidden.
                            String deliveryMetaText = getString(R.string.CustData_ItemTitleBillingDeliveryPost);
                            deliveryNotificationEntry.setMetaText(deliveryMetaText);
                            deliveryNotificationEntry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_TYPE, currentCustomerData);
                                    startActivity(intent);
                                }
                            });

                            emailNotificationEntry.setVisibility(View.GONE);
                            billNotificationEntry.setVisibility(View.GONE);
                            smsNotificationEntry.setVisibility(View.GONE);
                            switcherBox.setVisibility(View.GONE);

                            // Example: production build with a read-only account gives isNonProd
                            // false, so the entry is hidden. A non-production private login gives
                            // isNonProd true, so it stays visible even when read-only.
                            if (isReadOnly && !isNonProd) {
                                deliveryNotificationEntry.setVisibility(View.GONE);
                            }
                        }

                        // A business login disables the delivery entry whichever media type was
                        // shown.
                        if (LoginData.getInstance(getActivityContext()).isLoginBusiness()) {
                            deliveryNotificationEntry.setDisabled(getActivityContext());
                        }

                        switcherBox.setSwitcherText(getString(R.string.CustData_ItemTitleNotificationByPush));
                        switcherBox.setMetaVisible(true);
                        switcherBox.setMetaText(getString(R.string.CustData_ItemTitleNotificationByHint));
                        // Logs an on or off analytics event first, then hands the new state to
                        // enableGCM.
                        switcherBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked)
                                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "pushnotification_on");
                                else
                                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "pushnotification_off");
                                enableGCM(isChecked);
                            }
                        });

                        // Applies after either media branch. The delivery entry and the push
                        // switch stay as set above.
                        if (isReadOnly || isNotEditable) {

                            billNotificationEntry.setVisibility(View.GONE);
                            emailNotificationEntry.setVisibility(View.GONE);
                            smsNotificationEntry.setVisibility(View.GONE);
                        }



                    } else {
                        // Without a billing media type only these two entries are hidden. The bill
                        // and SMS entries and the switch keep their layout defaults and no
                        // listeners are attached.
                        deliveryNotificationEntry.setVisibility(View.GONE);
                        emailNotificationEntry.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            mMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a request only when the wanted state differs from the provider's current one. The
     * handler receives the switch's inner view along with the provider and context.
     */
    private void enableGCM(boolean enable) {
        if (mDataProvider.IsGCMEnabled(1) != enable)
        {
            mDataProvider.EnableGCM(getActivityContext(), 1, enable, false, new GcmDoneHandler(switcherBox.getSwitcher(), mDataProvider, getActivityContext()));
        }
    }

}
