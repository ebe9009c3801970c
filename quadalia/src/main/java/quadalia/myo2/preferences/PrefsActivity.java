/*
 * Builds a settings screen with switches for push notifications, analytics, saving the login
 * password and usage statistics, plus a change-password entry. onCreate inflates the layout once
 * and keeps the root view and the push switch in fields. onStart and onSubscriptionChanged call
 * updateLayout, which reads the current subscription type and decides which sections are visible.
 * It then sets each switch from its stored value and attaches the listener that writes changes
 * back. onResume runs after onStart and re-syncs only the push switch.
 */
package quadalia.myo2.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.appusage.AppUsageCollector;
import quadalia.myo2.appusage.service.AppUsageConfig;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.common.GcmDoneHandler;
import quadalia.myo2.login.ChangePasswordActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.usagemon.widget.UMWidgetProvider;

import subclasses.ExtLinearLayout;
import subclasses.ExtSwitch;

public class PrefsActivity extends BaseNavActivity{

    /**
     * Root of the inflated layout; every findViewById in updateLayout and the listeners searches
     * under it, so it must be set before updateLayout runs.
     */
    private View mMainLayout;
    /**
     * Kept as a field because onResume, updateLayout and the handler passed in enableGCM all need
     * the same push switch.
     */
    private ExtSwitch  pushNotificationSwitch;
    /**
     * Screen name sent with every trackButtonClick call on this screen.
     */
    private static final String TRACK_SCREEN_NAME = "home_help_contact_settings";

    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater lInflater = null;

        // The layout is inflated by hand rather than by resource id so the root view can be kept
        // in mMainLayout.
        lInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = lInflater.inflate(R.layout.o2theme_prefs, null);
        setContentView(mMainLayout);

        pushNotificationSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.prefsPushNotificationSwitch);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateLayout();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The push switch is re-synced only while logged in. If the value changes, any listener
        // from updateLayout fires, but its comparison with IsGCMEnabled(1) stops a second enable
        // call.
        if (mDataProvider.CheckLogin(PrefsActivity.this)) {
            pushNotificationSwitch.setChecked(mDataProvider.IsGCMEnabled(1));
        }
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        updateLayout();
    }
    
    /**
     * Calls EnableGCM only when the requested state differs from IsGCMEnabled(1). Repeated events
     * with the same value therefore make no request. The handler is given the push switch, the
     * data provider and this activity.
     */
    private void enableGCM(boolean gcmEnabled) {
        if (mDataProvider.IsGCMEnabled(1) != gcmEnabled)
        {
            mDataProvider.EnableGCM(this,1,
                    gcmEnabled,false,
                    new GcmDoneHandler(pushNotificationSwitch,mDataProvider,this));
        }            
    }
    /**
     * Runs on every onStart and subscription change, so each call re-reads the subscription flags,
     * resets visibility and attaches fresh listeners that replace the earlier ones.
     */
    private void updateLayout() {
        boolean hasPostbaidMobileLL = BaseSubSelector.getInstance(this).isCurrentSubscriptionPostpaidMobile();
        boolean hasPrepaidMobileLL = BaseSubSelector.getInstance(this).isCurrentSubscriptionPrepaidMobile();
        boolean hasPostbaidDSLLL = BaseSubSelector.getInstance(this).isCurrentSubscriptionPostpaidDSL();
        boolean isMySubLL = BaseSubSelector.getInstance(this).isCurrentSubscriptionMySub();

        LinearLayout billSettingsPushNotificationLL = (LinearLayout) mMainLayout.findViewById(R.id.billSettingsPushNotificationLL);
        // The push section is shown for postpaid mobile, postpaid DSL or prepaid mobile. For
        // example, prepaid mobile gets the prepaid hint text, and postpaid DSL alone gets the
        // general hint. A subscription with none of the three hides the section in the else
        // branch.
        if (hasPostbaidMobileLL
                || hasPostbaidDSLLL
                || hasPrepaidMobileLL) {
            TextView pushHint = (TextView) mMainLayout.findViewById(R.id.prefsPushNotificationTV);
            if (hasPrepaidMobileLL) {
                pushHint.setText(getString(R.string.CustData_ItemTitleNotificationByHintPrePaid));
            } else {
                pushHint.setText(getString(R.string.CustData_ItemTitleNotificationByHint));
            }

            billSettingsPushNotificationLL.setVisibility(View.VISIBLE);
            // The switch is set before its new listener is attached and before the hint colour is
            // applied, so the colour matches the stored state.
            pushNotificationSwitch.setChecked(mDataProvider.IsGCMEnabled(1));
            setTextColorForTextViewAtSwitch(pushHint, pushNotificationSwitch);
            pushNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsPushNotificationTV), pushNotificationSwitch);
                    // Switch events also come from setChecked in onResume and here. This check
                    // skips tracking and enableGCM when the switch only mirrors the stored state.
                    if (isChecked != mDataProvider.IsGCMEnabled(1)) {
                        if (isChecked) {
                            GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "pushnotification_on" );
                            }
                        else  {
                            GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "pushnotification_off");
                        }
                        enableGCM(isChecked);
                    }
                }
            });
        }
        else {
            billSettingsPushNotificationLL.setVisibility(View.GONE);
        }

        final ExtSwitch prefsAnalyticsSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.prefsAnalyticsSwitch);
        // Once the user has stored an analytics choice, that choice wins. Before then, the switch
        // starts from the "privacyAnalyticsToggleEnabled" resource flag, which falls back to
        // false.
        if (GATracker.getInstance(getApplicationContext()).isAnalyticsPrefsSet()) {
            prefsAnalyticsSwitch.setChecked(GATracker.getInstance(getApplicationContext()).isAnalyticsAllowed());
        }
        else {
            prefsAnalyticsSwitch.setChecked(CMSResourceHelper.getInstance(getApplicationContext()).GetCMSResourceFlag("privacyAnalyticsToggleEnabled", false));
        }

        final TextView prefsAnalyticsTV = (TextView) mMainLayout.findViewById(R.id.prefsAnalyticsTV);
        prefsAnalyticsTV.setText(CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("privacyAnalyticsHint"));
        setTextColorForTextViewAtSwitch(prefsAnalyticsTV, prefsAnalyticsSwitch);
        prefsAnalyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsAnalyticsTV), prefsAnalyticsSwitch);
                // In both branches the tracking call runs while the allowed flag is true: after
                // enabling when turning on, and before disabling when turning off.
                if (isChecked){
                    GATracker.getInstance(getApplicationContext()).setAnalyticsAllowed(true);
                    GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "google_analytics_on");
                }
                else {
                    GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "google_analytics_off");
                    GATracker.getInstance(getApplicationContext()).setAnalyticsAllowed(false);
                }
            }
        });
            
        final ExtSwitch prefsSaveLoginSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.prefsSaveLoginSwitch);
        final LoginData loginData = LoginData.getInstance( this);
        
        // The switch reflects whether a password is currently saved, not just the preference flag.
        prefsSaveLoginSwitch.setChecked(loginData.hasSaveLoginPassword());
        setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsSaveLoginTV), prefsSaveLoginSwitch);
        prefsSaveLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsSaveLoginTV), prefsSaveLoginSwitch);
                // The preference flag is written first. Turning on copies the current password
                // into persistent storage, and turning off deletes it.
                loginData.setSaveLoginPassword( isChecked);
                if (isChecked) {
                    loginData.putPersistentPassword(loginData.getCurrentPassword());
                    GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME,"login_switch_save_credentials_set_to_on");
                }
                else {
                    loginData.removePersistentPassword();
                    GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "login_switch_save_credentials_set_to_off");
                }
                // Widgets are refreshed after every change to this switch, in either direction.
                UMWidgetProvider.updateWidgets(getActivityContext(), false);
            }
        });
        
        View prefsChangePasswordSectionLL = mMainLayout.findViewById(R.id.prefsChangePasswordSectionLL);
        // Change password is offered for the MySub subscription or the business stack; every other
        // case hides the whole section.
        if (isMySubLL || isBusinessStack()) {
            View prefsChangePasswordLL = mMainLayout.findViewById(R.id.prefsChangePasswordLL);
            prefsChangePasswordLL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Each tap starts a new ChangePasswordActivity with no extras.
                    Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                    startActivity(intent);
                }
            });
            prefsChangePasswordSectionLL.setVisibility(View.VISIBLE);
        }
        else {
            prefsChangePasswordSectionLL.setVisibility(View.GONE);
        }

        /*
         * Usage stats are only offered for postpaid mobile, non-business subscriptions,
         * unless the app usage collector says they should be hidden.
         */
        ExtLinearLayout layoutUsageStats = (ExtLinearLayout) mMainLayout.findViewById(R.id.prefsUsageStatsLL);
        // All three conditions must hold for the section to appear. A postpaid DSL subscription,
        // or a postpaid mobile one on the business stack, goes to the outer else and hides it.
        if (hasPostbaidMobileLL && !isBusinessStack()) {

            if (!AppUsageCollector.getShouldHide(getActivityContext())){

                final ExtSwitch prefsUsageStatsSwitch = (ExtSwitch) mMainLayout.findViewById(R.id.prefsUsageStatsSwitch);
                final DataStorage sDataStorage = DataStorage.getInstance(this);

                /*
                 * If value has not been set yet, the default value will be 'false'.
                 */
                boolean sStatsAllowed;
                // The stored boolean under "FIELD4001" is read only when the key exists.
                if (sDataStorage.HasPersistentKey("FIELD4001")) {
                    sStatsAllowed = sDataStorage.GetPersistentBoolean("FIELD4001");
                } else {
                    sStatsAllowed = false;
                }

                prefsUsageStatsSwitch.setChecked(sStatsAllowed);
                setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsUsageStatsTV), prefsUsageStatsSwitch);
                prefsUsageStatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        setTextColorForTextViewAtSwitch((TextView) mMainLayout.findViewById(R.id.prefsUsageStatsTV), prefsUsageStatsSwitch);
                        // The new state is stored under the same key read above, before any
                        // service work, so it is saved on every API level.
                        sDataStorage.PutPersistentBoolean("FIELD4001", isChecked);

                        if (isChecked) {

                            /*
                             * Before API 23 the UsageStats are collected by the usage monitor service
                             */
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                AppUsageConfig sConfig = new AppUsageConfig();
                                sConfig.startService(PrefsActivity.this);
                            }

                            GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "usagestats_switch_set_to_on");

                        } else {

                            // Below API 23, turning the switch off stops the service and then
                            // drops its database, so the data it collected is deleted as well.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                AppUsageConfig sConfig = new AppUsageConfig();
                                sConfig.stopService(PrefsActivity.this);
                                sConfig.DropDatabase(PrefsActivity.this);
                            }
                            GATracker.getInstance(getApplicationContext()).trackButtonClick(TRACK_SCREEN_NAME, "usagestats_switch_set_to_off");
                        }
                    }
                });
                layoutUsageStats.setVisibility(View.VISIBLE);
            } else
                layoutUsageStats.setVisibility(View.GONE);
        } else
            layoutUsageStats.setVisibility(View.GONE);

        // This section is hidden on every call, whatever the subscription.
        LinearLayout prefsStartUsageMonitorLL = (LinearLayout)  mMainLayout.findViewById(R.id.prefsStartUsageMonitorLL);
        prefsStartUsageMonitorLL.setVisibility(View.GONE);
    }

    /**
     * Shows the label in the default copy colour when the switch is on and in the secondary colour
     * when it is off. Does nothing if either view is null, for example when an id is missing from
     * the layout.
     */
    private void setTextColorForTextViewAtSwitch(final TextView pTextView, final ExtSwitch pSwitch) {

        if ((pTextView != null) && (pSwitch != null)) {
            if (pSwitch.isChecked()) {
                    pTextView.setTextColor(ContextCompat.getColor(this, R.color.o2sg_brand_copy_default));
            } else {
                    pTextView.setTextColor(ContextCompat.getColor(this, R.color.o2sg_brand_copy_secondary));
            }
        }
    }

}
